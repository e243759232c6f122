/*
 * Finds the ANR report files in the instrument report directory and wraps each in an ErrorReport.
 * It keeps only the valid reports, sorts them, and sends up to five as a JSON array under
 * "anr_reports". A ReportCallback receives the full sorted list. The work is skipped when
 * CrashGuard blocks this class or ConfettiLauncher reports itself disabled, and any throwable goes
 * to CrashGuard instead of propagating.
 */
package app.anr;

import effects.ConfettiLauncher;

import com.facebook.internal.instrument.InstrumentUtility;

import instrument.ErrorReport;


import java.util.Comparator;

import kotlin.ranges.RangesKt;

import shield.CrashGuard;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;

public abstract class AnrReportUploader {

    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static final void uploadAnrReports() {
        if (CrashGuard.isBlocked(AnrReportUploader.class)) {
            return;
        }
        try {
            if (!ConfettiLauncher.isDisabled()) {
                File directory = InstrumentUtility.getInstrumentReportDir();
                File[] array;
                if (directory != null) {
                    // Only names made of the ANR prefix, one or more digits and ".json" match. A
                    // null directory, or a null listFiles result, becomes an empty array, so the
                    // rest runs with zero reports.
                    array = directory.listFiles((dir, name) -> name.matches("^" + InstrumentUtility.ANR_REPORT_PREFIX + "[0-9]+.json$"));
                    if (array == null) {
                        array = new File[0];
                    }
                } else {
                    array = new File[0];
                }
                int length = array.length;
                ArrayList arrayList = new ArrayList(length);
                int lastIndex = length - 1;
                for (int i = 0; i <= lastIndex; i++) {
                    Object obj = new ErrorReport(array[i]);
                    arrayList.add(obj);
                }
                // Invalid reports are dropped before sorting, so they never count toward the five
                // sent.
                Collection arrayList2 = new ArrayList();
                Iterator iterator = arrayList.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (((ErrorReport) next).isValid()) {
                        arrayList2.add(next);
                    }
                }
                // Send at most the first five reports in sorted order
                List reports = CollectionsKt.sortedWith(arrayList2, Comparator.naturalOrder());
                JSONArray jSONArray = new JSONArray();
                // The indices run from 0 up to, but not including, min(size, 5). For example, 8
                // valid reports send indices 0 to 4, 3 send 0 to 2, and 0 send an empty array.
                Iterator it = RangesKt.until(0, Math.min(reports.size(), 5)).iterator();
                while (it.hasNext()) {
                    jSONArray.put(reports.get(((IntIterator) it).nextInt()));
                }
                // The callback gets the whole sorted list, not only the entries put into the JSON
                // array.
                ReportCallback reportCallback = new ReportCallback(reports, 0);
                InstrumentUtility.sendReports("anr_reports", jSONArray, reportCallback);
            }
        } catch (Throwable th) {
            CrashGuard.handleThrowable(AnrReportUploader.class, th);
        }
    }
}
