/*
 * Singleton callback whose d0 takes a composer and an int mask. It either takes the skip path or
 * passes the text "Start" to w0_2.b with colour t_2.c, size u_2.e(14) and the font weight
 * x1.o_2.G. Both paths return tb.q_2.a.
 */
package app.ui.servers;

import d0.w0_2;

import f0.y0_2;

import j6.u_2;

import w0.t_2;

public final class StartButtonContent extends ec.h_2 implements dc.q_2 {
   public static final StartButtonContent INSTANCE = new StartButtonContent();

   public StartButtonContent() {
      super(3);
   }

   @Override
   public final Object d0(Object scope, Object composerArg, Object changedArg) {
      f0.h_2 composer = (f0.h_2) composerArg;
      int changed = ((Number) changedArg).intValue();
      // Nothing changed and the composer may skip: keep the previous content.
      if ((changed & 0x51) == 16 && composer.A()) {
         // Example: a mask of 0x10 or 0x12 gives 16 after & 0x51 and can reach this branch, while
         // 0x11 gives 17 and goes to the else branch.
         composer.e();
      } else {
         y0_2 contentLocal = f0.q_2.a;
         t_2.a_2 colorCompanion = t_2.b;
         long color = t_2.c;
         x1.o_2.a_2 fontWeightCompanion = x1.o_2.A;
         x1.o_2 fontWeight = x1.o_2.G;
         // Unlike the other button texts, a font weight is passed here, and both trailing int
         // arguments differ from theirs.
         w0_2.b("Start", null, color, u_2.e(14), null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 200070, 0, 65490);
      }
      return tb.q_2.a;
   }
}
