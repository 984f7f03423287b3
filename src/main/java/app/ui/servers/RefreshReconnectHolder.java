/*
 * When the class loads, its static initializer builds two m0.b_2 values, each with its own fixed
 * int key and a false flag. refreshButton wraps RefreshButtonContent and reconnectButton wraps
 * ReconnectButtonContent.
 */
package app.ui.servers;

public final class RefreshReconnectHolder {
   public static m0.b_2 refreshButton;
   public static m0.b_2 reconnectButton;
   public static final RefreshReconnectHolder INSTANCE = new RefreshReconnectHolder();

   static {
      RefreshButtonContent refreshContent = RefreshButtonContent.INSTANCE;
      m0.b_2 refresh = new m0.b_2(1217998897, false);
      refresh.f(refreshContent);
     refreshButton = refresh;
      ReconnectButtonContent reconnectContent = ReconnectButtonContent.INSTANCE;
      m0.b_2 reconnect = new m0.b_2(1196933288, false);
      reconnect.f(reconnectContent);
     reconnectButton = reconnect;
   }
}
