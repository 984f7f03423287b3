/*
 * When the class loads, its static initializer builds one m0.b_2 with a fixed key and a false
 * flag, holding StartButtonContent, and stores it in startButton.
 */
package app.ui.servers;

public final class StartButtonHolder {
   public static m0.b_2 startButton;
   public static final StartButtonHolder INSTANCE = new StartButtonHolder();

   static {
      StartButtonContent content = StartButtonContent.INSTANCE;
      m0.b_2 lambda = new m0.b_2(-1218878539, false);
      lambda.f(content);
     startButton = lambda;
   }
}
