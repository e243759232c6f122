// Stand-in for the ironSource/LevelPlay SDK (com.ironsource.sdk:mediationsdk; not served here): the description of a loaded ad.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
