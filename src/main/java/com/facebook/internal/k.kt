package com.facebook.internal

/** FeatureManager.checkFeature's pending check (R8 name): the callback and the feature it asks about. */
class k(@JvmField val a: FeatureManager.Callback, @JvmField val b: FeatureManager.Feature)
