package com.lantavel.MirrorEffectPhoto;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
