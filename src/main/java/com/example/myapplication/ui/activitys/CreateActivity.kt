package com.example.myapplication.ui.activitys

import app.analytics.g0_2
import app.analytics.r1_2
import app.analytics.s1_2
import app.analytics.u1_2

import android.content.Intent
import android.net.Uri

import androidx.compose.ui.platform.a2_2
import androidx.compose.ui.platform.o0_2

import c5.j_2

import d0.u_2
import d0.w0_2

import dc.p_2

import e2.k_2

import e6.n

import eb.i_2

import f0.v0_2

import k1.d0_2

import t.i1_2
import t.r_2

import w.a1_2
import w.n0_2

import w0.t_2

import w5.y_2

import x1.o_2

/**
 * Back presses are swallowed, so the close icon in the header row is the only way out of this
 * screen.
 */
class CreateActivity : o5.d_2() {

    override fun onBackPressed() {
    }

    /**
     * Builds the screen: a header row with a close icon, a weighted logo column, a continue button
     * and an agreement row with a switch and a privacy policy link.
     */
    override fun u(composer: f0.h_2, changed: Int) {
        val composer: f0.h_2 = composer.x(1787237851)
        // When the low bits of changed are 0, the state of this is not known from the caller, so
        // it is checked here: 4 if composer.J(this) reports a change, else 2. For example, changed
        // = 0 and no change gives changed1 = 2.
        val changed1: Int =
            if (changed and 14 == 0) (if (composer.J(this)) 4 else 2) or changed else changed
        // Only when changed1 masked with 11 is exactly 2 (nothing changed) and composer.A() agrees
        // is the body skipped; every other value rebuilds the whole tree.
        if (changed1 and 11 == 2 && composer.A()) {
            composer.e()
        } else {
            val modifier = r0.h_2.a_2.z
            val modifier1 = a1_2.e(modifier)
            val horizontalAlignment = r0.a_2.a_3.j
            // Outer column
            composer.f(-483455358)
            val modifier2: d0_2 = w.e_2.a(w.a_2.d, horizontalAlignment, composer)
            composer.f(-1323940314)
            val arrangement = o0_2.e_4
            val it1 = composer.n(arrangement) as e2.c_2
            val layoutDirection = o0_2.k_3
            val localLayoutDirection = composer.n(layoutDirection) as k_2
            val alignment = o0_2.o_3
            val localViewConfiguration = composer.n(alignment) as a2_2
            val it2 = m1.f_2.a_2.b_4
            val constraints = k1.q_2.a(modifier1)
            // Each layout node requires the composer's I() to be an f0.d_2; any other value throws
            // before the node is emitted.
            if (composer.I() !is f0.d_2) {
                a9.a1_2.i()
                throw NullPointerException()
            }
            composer.z()
            // composer.q() picks between creating a new node with the factory it2 and reusing the
            // current one with composer.t(). Both paths then apply the same four setters.
            if (composer.q()) {
                composer.g(it2)
            } else {
                composer.t()
            }
            composer.G()
            val setMeasurePolicy = m1.f_2.a_2.e_4
            // The setters are applied in a fixed order: measure policy, density, layout direction,
            // view configuration. The same order is used for every node below.
            y_2.t(composer, modifier2, setMeasurePolicy)
            val setDensity = m1.f_2.a_2.d_4
            y_2.t(composer, it1, setDensity)
            val setLayoutDirection = m1.f_2.a_2.f
            y_2.t(composer, localLayoutDirection, setLayoutDirection)
            val setViewConfiguration = m1.f_2.a_2.g
            val columnUpdate = j_2.c(composer, localViewConfiguration, setViewConfiguration, composer)
            (constraints as m0.b_2).d0(columnUpdate, composer, 0)
            composer.f(2058660585)
            composer.f(-1163856341)
            // Header row with the close button
            val rowModifier = a1_2.f(modifier, 1.0f)
            val rowArrangement = w.a_2.c
            composer.f(693286680)
            val measurePolicy: d0_2 = n0_2.a(rowArrangement, r0.a_2.a_3.f, composer)
            composer.f(-1323940314)
            val rowDensity = composer.n(arrangement) as e2.c_2
            val rowLayoutDirection = composer.n(layoutDirection) as k_2
            val rowViewConfiguration = composer.n(alignment) as a2_2
            val alignment1 = k1.q_2.a(rowModifier)
            if (composer.I() !is f0.d_2) {
                a9.a1_2.i()
                throw NullPointerException()
            }
            composer.z()
            if (composer.q()) {
                composer.g(it2)
            } else {
                composer.t()
            }
            val rowUpdate = u_2.d(
                composer, composer, measurePolicy, setMeasurePolicy, composer, rowDensity, setDensity,
                composer, rowLayoutDirection, setLayoutDirection, composer, rowViewConfiguration,
                setViewConfiguration, composer
            )
            (alignment1 as m0.b_2).d0(rowUpdate, composer, 0)
            composer.f(2058660585)
            composer.f(-678309503)
            // The close icon is 25 units square, with 1 unit of top and 22 units of end padding.
            val rememberInfiniteTransition = g0_2.x0(com.vitality.vpn.illimited.R.mipmap.pic_close, composer)
            val closePadding = u1_2.z(modifier, 0.0f, 1f, 22f, 0.0f, 9)
            val closeSize = 25f
            val closeModifier = a1_2.j(closePadding, closeSize)
            composer.f(1157296644)
            // The click lambda is rebuilt only when this changes or nothing has been stored yet.
            // Otherwise the stored instance is reused, so recomposition does not allocate a new
            // callback.
            val booleanValue = composer.J(this)
            var onClose = composer.h()
            if (booleanValue || onClose == f0.h_2.a_2.b) {
                onClose = object : ec.h_2(0), dc.a_2<tb.q_2> {
                    override fun F(): tb.q_2 {
                        finish()
                        return tb.q_2.a
                    }
                }
                composer.y(onClose)
            }
            composer.E()
            i1_2.a(rememberInfiniteTransition, "Close", r_2.c(closeModifier, onClose as dc.a_2<tb.q_2>), null, null, 0.0f, null, composer, 56, 120)
            composer.E()
            composer.E()
            composer.F()
            composer.E()
            composer.E()
            // Logo column taking the remaining height
            val weight = a1_2.f(modifier, 1.0f)
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
            }
            val logoColumnModifier = weight.C(w.g0_2(true))
            val logoArrangement = w.a_2.f
            composer.f(-483455358)
            val logoMeasurePolicy: d0_2 = w.e_2.a(logoArrangement, horizontalAlignment, composer)
            composer.f(-1323940314)
            val logoDensity = composer.n(arrangement) as e2.c_2
            val logoLayoutDirection = composer.n(layoutDirection) as k_2
            val logoViewConfiguration = composer.n(alignment) as a2_2
            val logoContent = k1.q_2.a(logoColumnModifier)
            if (composer.I() !is f0.d_2) {
                a9.a1_2.i()
                throw NullPointerException()
            }
            composer.z()
            if (composer.q()) {
                composer.g(it2)
            } else {
                composer.t()
            }
            val logoUpdate = u_2.d(
                composer, composer, logoMeasurePolicy, setMeasurePolicy, composer, logoDensity, setDensity,
                composer, logoLayoutDirection, setLayoutDirection, composer, logoViewConfiguration,
                setViewConfiguration, composer
            )
            (logoContent as m0.b_2).d0(logoUpdate, composer, 0)
            composer.f(2058660585)
            composer.f(-1163856341)
            val verticalArrangement1 = g0_2.x0(com.vitality.vpn.illimited.R.mipmap.ic_launcher, composer)
            // The logo is 116 units square with 29 units below it, followed by the app name text.
            i1_2.a(verticalArrangement1, "logo", a1_2.j(u1_2.z(modifier, 0.0f, 0.0f, 0.0f, 29f, 7), 116f), null, null, 0.0f, null, composer, 440, 120)
            val annotatedStringAnnotatedString = getString(com.vitality.vpn.illimited.R.string.app_name)
            w0_2.b(annotatedStringAnnotatedString, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534)
            composer.E()
            composer.E()
            composer.F()
            composer.E()
            composer.E()
            // Remembered state of the "aware" switch
            composer.f(-492369756)
            // The switch state is created once with true and then kept across recompositions. It
            // starts switched on, so continuing works without touching it.
            var awareValue = composer.h()
            val empty = f0.h_2.a_2.b
            if (awareValue == empty) {
                awareValue = n.T(true)
                composer.y(awareValue)
            }
            composer.E()
            @Suppress("UNCHECKED_CAST")
            val applicationContext2 = awareValue as v0_2<Boolean>
            composer.f(511388516)
            // This callback captures both the state and the activity, so it is rebuilt when either
            // one changes.
            val stateOrThisChanged = composer.J(applicationContext2) or composer.J(this)
            var onContinue = composer.h()
            if (stateOrThisChanged || onContinue == empty) {
                onContinue = ContinueAction(applicationContext2, this)
                composer.y(onContinue)
            }
            composer.E()
            val continueAction = onContinue as dc.a_2<tb.q_2>
            // The button is 73% of the width and 50 units tall. It reuses 25 as its corner size.
            val buttonModifier = a1_2.h(a1_2.f(modifier, 0.73f), 50f)
            val buttonShape = a0.f_2.a(closeSize)
            // 4287819111L is passed to i_2.c as the button's colour argument.
            val enabled = d0.b_2.a.a(i_2.c(4287819111L), composer, 32774, 14)
            d0.f_2.a(continueAction, buttonModifier, false, null, null, buttonShape, null, enabled, null, n5.a_2.b, composer, 805306416, 348)
            // Agreement row: switch, text and privacy policy link
            val agreementRowModifier = u1_2.z(modifier, 0.0f, 26f, 0.0f, 120f, 5)
            val value = r0.a_2.a_3.g
            composer.f(693286680)
            val spaceSicklyGreen: d0_2 = n0_2.a(w.a_2.b, value, composer)
            composer.f(-1323940314)
            val agreementDensity = composer.n(arrangement) as e2.c_2
            val k3 = composer.n(layoutDirection) as k_2
            val agreementViewConfiguration = composer.n(alignment) as a2_2
            val joinBad = k1.q_2.a(agreementRowModifier)
            if (composer.I() !is f0.d_2) {
                a9.a1_2.i()
                throw NullPointerException()
            }
            composer.z()
            if (composer.q()) {
                composer.g(it2)
            } else {
                composer.t()
            }
            val agreementUpdate = u_2.d(
                composer, composer, spaceSicklyGreen, setMeasurePolicy, composer, agreementDensity, setDensity,
                composer, k3, setLayoutDirection, composer, agreementViewConfiguration,
                setViewConfiguration, composer
            )
            (joinBad as m0.b_2).d0(agreementUpdate, composer, 0)
            composer.f(2058660585)
            composer.f(-678309503)
            val onNullBackground = r1_2.c(
                a1_2.j(modifier, 17f), g0_2.x0(com.vitality.vpn.illimited.R.mipmap.pic_notselected_round, composer),
                null, null, 0.0f, null, 62
            )
            composer.f(1157296644)
            // The toggle only needs the state, so it is rebuilt only when the state changes.
            val booleanValue1 = composer.J(applicationContext2)
            var onToggle = composer.h()
            if (booleanValue1 || onToggle == empty) {
                onToggle = ToggleAwareAction(applicationContext2)
                composer.y(onToggle)
            }
            composer.E()
            val checkboxModifier = r_2.c(onNullBackground, onToggle as dc.a_2<tb.q_2>)
            val centerStart = r0.a_2.a_3.d
            // The unchecked round image is always drawn. The checked image, 14 units wide, is laid
            // on top only while the state is true.
            composer.f(733328855)
            val boxMeasurePolicy: d0_2 = w.c_2.d(centerStart, false, composer)
            composer.f(-1323940314)
            val localLayoutDirection2 = composer.n(arrangement) as e2.c_2
            val y3 = composer.n(layoutDirection) as k_2
            val f = composer.n(alignment) as a2_2
            val contentColor = k1.q_2.a(checkboxModifier)
            if (composer.I() !is f0.d_2) {
                a9.a1_2.i()
                throw NullPointerException()
            }
            composer.z()
            if (composer.q()) {
                composer.g(it2)
            } else {
                composer.t()
            }
            val boxUpdate = u_2.d(
                composer, composer, boxMeasurePolicy, setMeasurePolicy, composer, localLayoutDirection2, setDensity,
                composer, y3, setLayoutDirection, composer, f, setViewConfiguration, composer
            )
            (contentColor as m0.b_2).d0(boxUpdate, composer, 0)
            composer.f(2058660585)
            composer.f(-2137368960)
            composer.f(-1902893407)
            if (applicationContext2.value) {
                val painter1 = g0_2.x0(com.vitality.vpn.illimited.R.mipmap.pic_selected_round, composer)
                i1_2.a(painter1, null, a1_2.l(14f), null, null, 0.0f, null, composer, 440, 120)
            }
            composer.E()
            composer.E()
            composer.E()
            composer.F()
            composer.E()
            composer.E()
            val screenWidth = j6.u_2.e(14)
            val fontWeight: o_2 = o_2.G
            val unspecified = t_2.d
            val modifier8 = u1_2.z(modifier, 7f, 0.0f, 0.0f, 0.0f, 14)
            // The two trailing spaces in the text act as the gap before the link.
            w0_2.b("I am aware of the  ", modifier8, unspecified, screenWidth, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 200118, 0, 65488)
            val policyFontSize = j6.u_2.e(14)
            // 4288541805L is passed to i_2.c as the link colour; the link also gets the d2.i_2.c
            // text decoration.
            val policyColor = i_2.c(4288541805L)
            composer.f(1157296644)
            val getCertificate = composer.J(this)
            var trustedCertificateListorConfigurationPropertyY = composer.h()
            if (getCertificate || trustedCertificateListorConfigurationPropertyY == empty) {
                trustedCertificateListorConfigurationPropertyY = object : ec.h_2(0), dc.a_2<tb.q_2> {
                    override fun F(): tb.q_2 {
                        // Opens the URI from the privacy_policys string resource through a chooser
                        // titled "Privacy Policy" instead of starting a viewer directly.
                        val audioIntent = Intent("android.intent.action.VIEW")
                        audioIntent.setData(Uri.parse(getString(com.vitality.vpn.illimited.R.string.privacy_policys)))
                        startActivity(Intent.createChooser(audioIntent, "Privacy Policy"))
                        return tb.q_2.a
                    }
                }
                composer.y(trustedCertificateListorConfigurationPropertyY)
            }
            composer.E()
            w0_2.b(
                "Privacy policy", r_2.c(modifier, trustedCertificateListorConfigurationPropertyY as dc.a_2<tb.q_2>),
                policyColor, policyFontSize, null, fontWeight, null, 0L, d2.i_2.c, null, 0L, 0, false, 0, null, null,
                composer, 100863366, 0, 65232
            )
            composer.E()
            composer.E()
            composer.F()
            composer.E()
            composer.E()
            composer.E()
            composer.E()
            composer.F()
            composer.E()
            composer.E()
            i_2.u(i_2.b(16777215))
        }
        // Re-run this content when the scope is invalidated
        val scope = composer.K()
        if (scope != null) {
            scope.a(object : ec.h_2(2), p_2<f0.h_2, Int, tb.q_2> {
                override fun e0(p1: f0.h_2, p2: Int): tb.q_2 {
                    u(p1, changed or 1)
                    return tb.q_2.a
                }
            })
        }
    }
}

/**
 * Click handler for the continue button. It moves on only while the switch is on.
 */
class ContinueAction(
    val awareState: v0_2<Boolean>,
    val activity: CreateActivity
) : ec.h_2(0), dc.a_2<tb.q_2> {

    override fun F(): tb.q_2 {
        if (awareState.value) {
            // Records the "aware of" event through s1_2.b before opening OpenActivity, so the
            // event is sent only on the path that continues.
            s1_2.b("aware of", false)
            o5.a_2.s(activity, OpenActivity::class.java, false, 2, null)
        } else {
            // With the switch off the screen stays open, and t is called with a message asking the
            // user to select the switch.
            activity.t("No selected switch")
        }
        return tb.q_2.a
    }
}

/**
 * Flips the shared switch state. Each click inverts the value, so two clicks restore it.
 */
class ToggleAwareAction(
    val awareState: v0_2<Boolean>
) : ec.h_2(0), dc.a_2<tb.q_2> {

    override fun F(): tb.q_2 {
        awareState.value = !awareState.value
        return tb.q_2.a
    }
}
