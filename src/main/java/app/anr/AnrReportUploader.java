package app.anr;

import effects.ConfettiLauncher;

import events.ReportFiles;

import filters.FileSelector;

import reports.CacheResult;
import reports.NoopCache;

import compare.SelectorComparator;

import ranges.Ranges;

import safety.CrashGuard;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;

import collect.CollectionUtils;
import collect.IntSequenceIterator;

public abstract class AnrReportUploader {

    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static final void uploadAnrReports() {
        // Skips all work while CrashGuard blocks this class.
        if (CrashGuard.isBlocked(AnrReportUploader.class)) {
            return;
        }
        try {
            if (!ConfettiLauncher.isDisabled()) {
                File directory = CacheResult.getReportsDir();
                File[] array;
                if (directory != null) {
                    array = directory.listFiles(new FileSelector(6));
                    // listFiles returns null when the directory is missing or cannot be read; that
                    // case becomes an empty list.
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
                    Object obj = ReportFiles.fromFile(array[i]);
                    arrayList.add(obj);
                }
                // Only reports that pass isValid are kept.
                Collection arrayList2 = new ArrayList();
                Iterator iterator = arrayList.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (((NoopCache) next).isValid()) {
                        arrayList2.add(next);
                    }
                }
                // Send at most the first five reports in sorted order
                List reports = CollectionUtils.sortedWith(new SelectorComparator(19), arrayList2);
                JSONArray jSONArray = new JSONArray();
                // Sends at most five reports; with none, an empty array is still sent.
                Iterator it = Ranges.until(0, Math.min(reports.size(), 5)).iterator();
                while (it.hasNext()) {
                    jSONArray.put(reports.get(((IntSequenceIterator) it).nextValue()));
                }
                // The callback receives the full sorted list, not only the five that were sent.
                ReportCallback reportCallback = new ReportCallback(reports, 0);
                CacheResult.sendReports("anr_reports", jSONArray, reportCallback);
            }
        } catch (Throwable th) {
            // Any throwable goes to CrashGuard and is never rethrown from here.
            CrashGuard.handleThrowable(AnrReportUploader.class, th);
        }
    }
}
