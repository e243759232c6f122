// Stand-in for the ironSource/LevelPlay SDK (com.ironsource.sdk:mediationsdk; not served here): the revenue data of an ad impression.
package com.ironsource.mediationsdk.impressionData;

public class ImpressionData {
}
