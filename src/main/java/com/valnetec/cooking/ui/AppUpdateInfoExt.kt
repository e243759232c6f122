package com.valnetec.cooking.ui

import androidx.core.content.pm.PackageInfoCompat
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.valnetec.cooking.MyApp

/** The version code of the app as installed, to compare with the one the store offers. */
fun AppUpdateInfo.installedVersionCode(): Int {
    val context = MyApp.appContext
    return PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0)).toInt()
}
