// Stand-in for Google's AdWords conversion-tracking reporter: the real one pings Google's ad servers.
// It keeps the reports; a non-repeatable conversion is kept only once.
package com.google.ads.conversiontracking;

import android.content.Context;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AdWordsConversionReporter {
    /** Every report kept, in order. */
    public static final CopyOnWriteArrayList<Report> reports = new CopyOnWriteArrayList<>();

    private AdWordsConversionReporter() {
    }

    public static void reportWithConversionId(Context context, String conversionId, String label,
            String value, boolean isRepeatable) {
        synchronized (reports) {
            if (!isRepeatable) {
                for (Report r : reports) {
                    if (Objects.equals(r.conversionId, conversionId) && Objects.equals(r.label, label)) {
                        return;
                    }
                }
            }
            reports.add(new Report(conversionId, label, value, isRepeatable));
        }
    }

    public static final class Report {
        public final String conversionId;
        public final String label;
        public final String value;
        public final boolean repeatable;

        Report(String conversionId, String label, String value, boolean repeatable) {
            this.conversionId = conversionId;
            this.label = label;
            this.value = value;
            this.repeatable = repeatable;
        }

        @Override
        public String toString() {
            return conversionId + "/" + label + " value=" + value + " repeatable=" + repeatable;
        }
    }
}
