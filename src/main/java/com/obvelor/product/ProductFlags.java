package com.obvelor.product;

import java.util.ArrayList;
import java.util.Iterator;

public final class ProductFlags {

    private static String major = "0";
    private static String minor = "0";
    private static String build = "0";

    public static boolean windows = false;
    public static boolean windows2000 = false;
    public static boolean macOs = false;
    public static boolean macOsModern = false;

    private static String productCode = "405";

    private static boolean suppressed;

    private static String userId;

    static {
        ArrayList lines;

        // Each "key=value" line sets major, minor or build. The value is trimmed but the key
        // isn't, so "major =1" is ignored. Lines without '=' are skipped, later duplicates win,
        // and absent keys stay "0".
        if ((lines = Resource.readResourceLines("build.properties")) != null) {
            for (Iterator it = lines.iterator(); it.hasNext();) {
                String aLine;
                int delimiter;
                if ((delimiter = (aLine = (String) it.next()).indexOf('=')) >= 0) {
                    String key = aLine.substring(0, delimiter);
                    String value = aLine.substring(delimiter + 1).trim();
                    if (key.equals("major")) {
                        major = value;
                    }
                    if (key.equals("minor")) {
                        minor = value;
                    }
                    if (key.equals("build")) {
                        build = value;
                    }
                }
            }
        }

        // Platform detection
        String osName;
        if ((osName = System.getProperty("os.name").toLowerCase()).startsWith("windows")) {
            windows = true;
            // This is an exact, case-sensitive match on the raw os.name, unlike the lowercased
            // prefix test above.
            if (System.getProperty("os.name").equals("Windows 2000")) {
                windows2000 = true;
            }
        }
        else if (osName.startsWith("mac os x")) {
            macOs = true;
            String osVersion = System.getProperty("os.version").toLowerCase();
            int value = 0;
            // Takes the single character after "10.", so "10.5.8" gives 5. A short or non-numeric
            // version leaves 0.
            try {
                value = Integer.parseInt(osVersion.substring(3, 4));
            }
            catch (Exception e) {
            }
            if (osVersion.startsWith("10.5") || osVersion.startsWith("10.6") || value >= 5) {
                macOsModern = true;
            }
        }

        // Only Windows replaces the initial product code.
        if (windows) {
            productCode = "401";
        }

        suppressed = false;

        userId = null;
    }

    // Callers name the platform flags above under their own names. These are declared after the
    // static block, so they copy the values it detected. At the spots the grid twins share,
    // showExitItem stands where the grid reads windows, and compact and FIXED_SIZES where it
    // reads macOsModern. UiUtil reads isWindows inside its isCustomFont (mac) branch, so there it
    // is the mac version flag; hasFixedTabColor is the Windows 2000 flag no other caller reads.
    public static final boolean showExitItem = windows;
    public static final boolean isCustomFont = macOs;
    public static final boolean isMacOSX = macOs;
    public static final boolean isWindows = macOsModern;
    public static final boolean hasFixedTabColor = windows2000;
    public static final boolean compact = macOsModern;
    public static final boolean FIXED_SIZES = macOsModern;
    public static final boolean extraLargeLayout = macOsModern;
    public static final boolean drawBorder = macOsModern;

    /**
     * Called by ActivationDialog once a code has been verified. Until then the program runs
     * unregistered, which is the trial.
     */
    public static void recordActivation() {
        suppressed = true;
    }

    public static boolean isTrialVersion() {
        return !suppressed;
    }

    public static boolean isUnlicensed() {
        return !suppressed;
    }

    /**
     * True while unregistered, like isTrialVersion. ActivationListener stands where the grid's
     * ExitListener tests !isTrial(): once registered it fires event 3, which removes the
     * purchase menu.
     */
    public static boolean isFullVersion() {
        return !suppressed;
    }

    /**
     * Where the grid twins test isMacOs(), the callers here use these names. isPremium picks
     * MainFrame in WorkspaceManager.startUp, as isMacOs() does in the grid's.
     */
    public static boolean isMac() {
        return macOs;
    }

    public static boolean isMacPlatform() {
        return macOs;
    }

    public static boolean isMacOS() {
        return macOs;
    }

    public static boolean isPremium() {
        return macOs;
    }

    public static boolean needsPaintOffset() {
        return macOs;
    }

    public static boolean isCompactLayout() {
        return macOs;
    }

    public static boolean isLargeLayout() {
        return macOs;
    }

    public static boolean isAlternateLayout() {
        return macOs;
    }

    public static boolean hasExtendedPadding() {
        return macOs;
    }

    public static boolean useCustomLook() {
        return macOs;
    }

    public static boolean hasParagraphSpacing() {
        return macOs;
    }

    public static boolean needsHttpPrefix() {
        return macOs;
    }

    public static boolean usesNativeLook() {
        return macOs;
    }

    public static boolean useCustomScrollBars() {
        return macOs;
    }

    public static boolean isHideDisabled() {
        return macOs;
    }

    public static boolean isEnabled() {
        return macOs;
    }

    public static boolean useLargeTopInset() {
        return macOs;
    }

    /**
     * SpreadsheetTable installs its table UI where the grid's ElementTable tests isWindows().
     */
    public static boolean useCustomUi() {
        return windows;
    }

    public static boolean isSuppressed() {
        return false;
    }

    public static void reset() {
        suppressed = false;
    }

    public static String getProductId() {
        return "406";
    }

    public static String getItemNumber() {
        return productCode;
    }

    public static String getSalt() {
        return "407";
    }

    /**
     * For example, major 2, minor 1 and build 37 give "2.1.37". With no properties the result is
     * "0.0.0".
     */
    public static String getVersion() {
        return new String(major + "." + minor + "." + build);
    }

    public static String getVersionLabel() {
        return new String(major + "." + minor);
    }

    public static boolean isWindows() {
        return windows;
    }

    public static boolean isMacOs() {
        return macOs;
    }

    public static boolean isOffline() {
        return false;
    }

    public static String getProductKeySource() {
        // Built once as "<user.name>-<user.timezone>" and cached for later calls.
        if (userId == null) {
            userId = System.getProperty("user.name") + "-" + System.getProperty("user.timezone");
        }
        return userId;
    }

    public static void record(long value) {
    }

}
