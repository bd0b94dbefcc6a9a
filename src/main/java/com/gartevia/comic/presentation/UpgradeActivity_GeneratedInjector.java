/*
 * Declares the entry point through which an UpgradeActivity instance receives its injected
 * members.
 */
package com.gartevia.comic.presentation;

public interface UpgradeActivity_GeneratedInjector {
  void injectUpgradeActivity(UpgradeActivity upgradeActivity);
}
