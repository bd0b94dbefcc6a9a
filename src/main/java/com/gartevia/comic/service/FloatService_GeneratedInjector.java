/*
 * Declares one method that fills the injected fields of an existing FloatService.
 */
package com.gartevia.comic.service;

public interface FloatService_GeneratedInjector {
  void injectFloatService(FloatService floatService);
}
