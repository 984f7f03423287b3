/*
 * When the class loads, its static initializer builds one m0.b_2 with a fixed key and a false
 * flag, holding SentButtonContent, and stores it in sentButton.
 */
package app.ui.servers;

public final class SentButtonHolder {
   public static m0.b_2 sentButton;
   public static final SentButtonHolder INSTANCE = new SentButtonHolder();

   static {
      SentButtonContent content = SentButtonContent.INSTANCE;
      m0.b_2 lambda = new m0.b_2(1555228661, false);
      lambda.f(content);
     sentButton = lambda;
   }
}
