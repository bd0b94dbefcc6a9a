package com.gartevia.comic.presentation.main.home

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// Restart callback: forwards the captured arguments together with the composer and change flags.
class SettingsSectionRestartLambda(
  val modifier: Modifier,
  val `f$1`: Boolean,
  val `f$2`: Boolean,
  val `f$3`: Boolean,
  val `f$4`: Boolean,
  val `f$5`: Boolean,
  val `f$6`: Function1<Boolean, Unit>,
  val `f$7`: Function1<Boolean, Unit>,
  val `f$8`: Function1<Boolean, Unit>,
  val `f$9`: Function1<Boolean, Unit>,
  val `f$10`: Int,
  val `f$11`: Int
) : Function2<Any?, Any?, Any> {
  /**
   * The casts throw ClassCastException unless composer is a Composer and changed an Int. The
   * captured values are passed through unchanged, in order.
   */
  public override fun invoke(composer: Any?, changed: Any?): Any = settingsSectionLambda(modifier, `f$1`, `f$2`, `f$3`,
      `f$4`, `f$5`, `f$6`, `f$7`, `f$8`, `f$9`, `f$10`, `f$11`, composer as Composer, changed as Int)
}
