/*
 * Hands out 1-based ordinal tables for many enumerations, where ordinal 0 stands for null, plus
 * the string and resource lookups that go with some of them. Each synchronized getter builds its
 * table once with newIdentityArray and caches it in a public static field, and each ...Values
 * method returns a clone so callers cannot change the cached array. Every parseX method except
 * parseCompaction lowercases its input with Locale.ROOT, walks the matching values array and asks
 * the matching name method for each ordinal, throwing InvalidValueException when none matches.
 * Name methods and the ordinal helpers throw NullPointerException, via throw null, on ordinals
 * they do not cover, including 0.
 */
package solver.support;

import errors.InvalidValueException;
import java.util.Locale;
import java.util.Objects;
import strings.Joiner;

public class EnumOrdinalTables {
    /**
     * Cached tables read through getTableA to getTableS; each stays null until its getter first
     * runs, and from then on the getter returns the same array instance, so code that reads a
     * field directly before that may see null.
     */
    public static int[] tableA;
    public static int[] tableB;
    public static int[] tableC;
    public static int[] tableD;
    public static int[] tableE;
    public static int[] tableF;
    public static int[] tableG;
    public static int[] tableH;
    public static int[] tableI;
    public static int[] tableJ;
    public static int[] tableK;
    public static int[] tableL;
    public static int[] tableM;
    public static int[] tableN;
    public static int[] tableO;
    public static int[] tableP;
    public static int[] tableQ;
    public static int[] tableR;
    public static int[] tableS;
    /**
     * Second set of cached tables, filled by getLowerTableA to getLowerTableZ in the same way;
     * sizes range from 1 entry for lowerTableT up to 49 for lowerTableX.
     */
    public static int[] lowerTableA;
    public static int[] lowerTableB;
    public static int[] lowerTableC;
    public static int[] lowerTableD;
    public static int[] lowerTableE;
    public static int[] lowerTableF;
    public static int[] lowerTableG;
    public static int[] lowerTableH;
    public static int[] lowerTableI;
    public static int[] lowerTableJ;
    public static int[] lowerTableK;
    public static int[] lowerTableL;
    public static int[] lowerTableM;
    public static int[] lowerTableN;
    public static int[] lowerTableO;
    public static int[] lowerTableP;
    public static int[] lowerTableQ;
    public static int[] lowerTableR;
    public static int[] lowerTableS;
    public static int[] lowerTableT;
    public static int[] lowerTableU;
    public static int[] lowerTableV;
    public static int[] lowerTableW;
    public static int[] lowerTableX;
    public static int[] lowerTableY;
    public static int[] lowerTableZ;

    /**
     * Clones so a caller may sort or overwrite the result without touching the shared cached
     * table; the first call builds the table through the synchronized getter, and here the result
     * is {1, 2, 3, 4}.
     */
    public static int[] runTypeValues() {
        return getLowerTableA().clone();
    }

    public static int[] attributeTypeValues() {
        return getLowerTableB().clone();
    }

    public static int[] stateRestorationPolicyValues() {
        return getLowerTableC().clone();
    }

    /**
     * Unlike the parseX methods below, this path matches only the exact upper-case names AUTO,
     * TEXT, BYTE and NUMERIC, and reports an unknown name with IllegalArgumentException instead of
     * InvalidValueException.
     */
    public static int compactionValueOf(String value) {
        return parseCompaction(value);
    }

    /**
     * Ordinals 1 to 4, the same range parseCompaction returns.
     */
    public static int[] compactionValues() {
        return getLowerTableD().clone();
    }

    public static int[] clearedUserSyncStateValues() {
        return getLowerTableE().clone();
    }

    public static int[] downloadDirTypeValues() {
        return getLowerTableF().clone();
    }

    public static int[] permissionStateValues() {
        return getLowerTableG().clone();
    }

    public static int[] permissionTypeValues() {
        return getLowerTableH().clone();
    }

    public static int[] actionCardImageStateValues() {
        return getLowerTableI().clone();
    }

    public static int[] adminGenericAttachmentStateValues() {
        return getLowerTableJ().clone();
    }

    public static int[] adminImageAttachmentStateValues() {
        return getLowerTableK().clone();
    }

    public static int[] conversationFooterStateValues() {
        return getLowerTableL().clone();
    }

    public static int[] historyLoadingStateValues() {
        return getLowerTableM().clone();
    }

    public static int[] avatarImageDownloadStateValues() {
        return getLowerTableN().clone();
    }

    public static int[] userGenericAttachmentStateValues() {
        return getLowerTableO().clone();
    }

    public static int[] userMessageStateValues() {
        return getLowerTableP().clone();
    }

    public static int[] conversationSetupStateValues() {
        return getLowerTableQ().clone();
    }

    public static int[] storageDirTypeValues() {
        return getLowerTableR().clone();
    }

    public static int[] connectivityStatusValues() {
        return getLowerTableS().clone();
    }

    /**
     * Single-entry table, so the result is {1}.
     */
    public static int[] notificationChannelTypeValues() {
        return getLowerTableT().clone();
    }

    public static int[] redactionTypeValues() {
        return getLowerTableU().clone();
    }

    public static int[] contactUsLocationValues() {
        return getLowerTableV().clone();
    }

    public static int[] attachmentActionValues() {
        return getLowerTableW().clone();
    }

    /**
     * The largest table here: 49 ordinals, {1, 2, ..., 49}.
     */
    public static int[] webSocketErrorValues() {
        return getLowerTableX().clone();
    }

    public static int[] reportTypeValues() {
        return getLowerTableY().clone();
    }

    public static int[] constrainedDimensionTypeValues() {
        return getLowerTableZ().clone();
    }

    /**
     * Lowercasing with Locale.ROOT keeps the match independent of the device locale, and since
     * directionName returns lower-case names the match ignores case. Example: "Horizontal" becomes
     * "horizontal"; ordinal 1 yields "vertical" and fails, ordinal 2 matches and 2 is returned. A
     * null value throws NullPointerException on the first comparison.
     */
    public static int parseDirection(String value) throws InvalidValueException {
        // The table size must equal the number of cases in directionName; an ordinal the switch
        // lacks would throw NullPointerException instead of reaching the error below.
        for (int ordinal : directionValues()) {
            if (directionName(ordinal).equals(value.toLowerCase(Locale.ROOT))) {
                return ordinal;
            }
        }
        // Reached only after every ordinal in the table has been compared; the message carries the
        // value as given, not lowercased.
        throw new InvalidValueException(Joiner.join("Unknown Direction value: ", value));
    }

    public static int[] directionValues() {
        return getTableA().clone();
    }

    /**
     * The table holds only ordinal 1, so "submit_event" in any case is the sole accepted input.
     */
    public static int parseFormBehaviorType(String value) throws InvalidValueException {
        for (int ordinal : formBehaviorTypeValues()) {
            if (formBehaviorTypeName(ordinal).equals(value.toLowerCase(Locale.ROOT))) {
                return ordinal;
            }
        }
        throw new InvalidValueException(Joiner.join("Unknown Form Behavior Type value: ", value));
    }

    public static int[] formBehaviorTypeValues() {
        return getTableB().clone();
    }

    /**
     * Ordinals 1 to 4, the same range buttonIconResource and buttonIconName accept.
     */
    public static int[] drawableResourceValues() {
        return getTableC().clone();
    }

    /**
     * Accepts "url" (1) or "icon" (2) in any case; its error text speaks of a button image type
     * rather than the method name.
     */
    public static int parseImageType(String value) throws InvalidValueException {
        for (int ordinal : imageTypeValues()) {
            if (imageTypeName(ordinal).equals(value.toLowerCase(Locale.ROOT))) {
                return ordinal;
            }
        }
        throw new InvalidValueException(Joiner.join("Unknown button image type value: ", value));
    }

    public static int[] imageTypeValues() {
        return getTableD().clone();
    }

    /**
     * Example: "YouTube" lowercases to "youtube" and matches on the third pass, returning 3.
     */
    public static int parseMediaType(String value) throws InvalidValueException {
        for (int ordinal : mediaTypeValues()) {
            if (mediaTypeName(ordinal).equals(value.toLowerCase(Locale.ROOT))) {
                return ordinal;
            }
        }
        throw new InvalidValueException(Joiner.join("Unknown MediaType value: ", value));
    }

    public static int[] mediaTypeValues() {
        return getTableE().clone();
    }

    /**
     * Example: "IOS" lowercases to "ios"; ordinal 1 gives "android", ordinal 2 matches, so 2 is
     * returned, while "windows" exhausts all three ordinals and throws InvalidValueException.
     */
    public static int parsePlatform(String value) throws InvalidValueException {
        for (int ordinal : platformValues()) {
            if (platformName(ordinal).equals(value.toLowerCase(Locale.ROOT))) {
                return ordinal;
            }
        }
        throw new InvalidValueException(Joiner.join("Unknown Platform value: ", value));
    }

    public static int[] platformValues() {
        return getTableF().clone();
    }

    /**
     * "Modal" returns 2 and "banner" returns 1.
     */
    public static int parsePresentationType(String value) throws InvalidValueException {
        for (int ordinal : presentationTypeValues()) {
            if (presentationTypeName(ordinal).equals(value.toLowerCase(Locale.ROOT))) {
                return ordinal;
            }
        }
        throw new InvalidValueException(Joiner.join("Unknown PresentationType value: ", value));
    }

    public static int[] presentationTypeValues() {
        return getTableG().clone();
    }

    /**
     * Single-ordinal table, so only "number_range" parses, to 1.
     */
    public static int parseScoreType(String value) throws InvalidValueException {
        for (int ordinal : scoreTypeValues()) {
            if (scoreTypeName(ordinal).equals(value.toLowerCase(Locale.ROOT))) {
                return ordinal;
            }
        }
        throw new InvalidValueException(Joiner.join("Unknown ScoreType value: ", value));
    }

    public static int[] scoreTypeValues() {
        return getTableH().clone();
    }

    public static int[] dimensionTypeValues() {
        return getTableI().clone();
    }

    /**
     * Example: "CENTER" is tried against "start" and "end" before matching on ordinal 3.
     */
    public static int parseTextAlignment(String value) throws InvalidValueException {
        for (int ordinal : textAlignmentValues()) {
            if (textAlignmentName(ordinal).equals(value.toLowerCase(Locale.ROOT))) {
                return ordinal;
            }
        }
        throw new InvalidValueException(Joiner.join("Unknown Text Alignment value: ", value));
    }

    public static int[] textAlignmentValues() {
        return getTableJ().clone();
    }

    /**
     * "Checkbox" returns 2 and "switch" returns 1.
     */
    public static int parseToggleType(String value) throws InvalidValueException {
        for (int ordinal : toggleTypeValues()) {
            if (toggleTypeName(ordinal).equals(value.toLowerCase(Locale.ROOT))) {
                return ordinal;
            }
        }
        throw new InvalidValueException(Joiner.join("Unknown ToggleType value: ", value));
    }

    public static int[] toggleTypeValues() {
        return getTableK().clone();
    }

    public static int[] urlTypeValues() {
        return getTableL().clone();
    }

    public static int[] promptSupportValues() {
        return getTableM().clone();
    }

    /**
     * Table letters stop following declaration order here: this reads tableP, the next reads
     * tableS, then N, O, Q and R, so resizing a getter affects only the method that reads its
     * letter.
     */
    public static int[] overridabilityResultValues() {
        return getTableP().clone();
    }

    public static int[] varianceConflictTypeValues() {
        return getTableS().clone();
    }

    public static int[] collectionsStateValues() {
        return getTableN().clone();
    }

    public static int[] nameStateValues() {
        return getTableO().clone();
    }

    public static int[] integerLiteralModeValues() {
        return getTableQ().clone();
    }

    public static int[] lowerCapturedTypePolicyValues() {
        return getTableR().clone();
    }

    /**
     * Synchronizing on the class makes the null check and assignment one step, so concurrent first
     * calls build a single array, and later callers that also go through the getter see the stored
     * array. Result here: {1, 2}.
     */
    public static synchronized int[] getTableA() {
        if (tableA == null) {
            tableA = newIdentityArray(2);
        }
        return tableA;
    }
    public static synchronized int[] getTableB() {
        if (tableB == null) {
            tableB = newIdentityArray(1);
        }
        return tableB;
    }
    /**
     * Four ordinals, {1, 2, 3, 4}, read by drawableResourceValues.
     */
    public static synchronized int[] getTableC() {
        if (tableC == null) {
            tableC = newIdentityArray(4);
        }
        return tableC;
    }
    public static synchronized int[] getTableD() {
        if (tableD == null) {
            tableD = newIdentityArray(2);
        }
        return tableD;
    }
    public static synchronized int[] getTableE() {
        if (tableE == null) {
            tableE = newIdentityArray(3);
        }
        return tableE;
    }
    public static synchronized int[] getTableF() {
        if (tableF == null) {
            tableF = newIdentityArray(3);
        }
        return tableF;
    }
    public static synchronized int[] getTableG() {
        if (tableG == null) {
            tableG = newIdentityArray(2);
        }
        return tableG;
    }
    /**
     * One ordinal only, {1}, matching the single case of scoreTypeName.
     */
    public static synchronized int[] getTableH() {
        if (tableH == null) {
            tableH = newIdentityArray(1);
        }
        return tableH;
    }
    public static synchronized int[] getTableI() {
        if (tableI == null) {
            tableI = newIdentityArray(3);
        }
        return tableI;
    }
    public static synchronized int[] getTableJ() {
        if (tableJ == null) {
            tableJ = newIdentityArray(3);
        }
        return tableJ;
    }
    public static synchronized int[] getTableK() {
        if (tableK == null) {
            tableK = newIdentityArray(2);
        }
        return tableK;
    }
    public static synchronized int[] getTableL() {
        if (tableL == null) {
            tableL = newIdentityArray(3);
        }
        return tableL;
    }
    public static synchronized int[] getTableM() {
        if (tableM == null) {
            tableM = newIdentityArray(3);
        }
        return tableM;
    }
    public static synchronized int[] getTableN() {
        if (tableN == null) {
            tableN = newIdentityArray(4);
        }
        return tableN;
    }
    public static synchronized int[] getTableO() {
        if (tableO == null) {
            tableO = newIdentityArray(3);
        }
        return tableO;
    }
    public static synchronized int[] getTableP() {
        if (tableP == null) {
            tableP = newIdentityArray(4);
        }
        return tableP;
    }
    public static synchronized int[] getTableQ() {
        if (tableQ == null) {
            tableQ = newIdentityArray(2);
        }
        return tableQ;
    }
    public static synchronized int[] getTableR() {
        if (tableR == null) {
            tableR = newIdentityArray(3);
        }
        return tableR;
    }
    /**
     * Three ordinals, read by varianceConflictTypeValues rather than by a method in letter order.
     */
    public static synchronized int[] getTableS() {
        if (tableS == null) {
            tableS = newIdentityArray(3);
        }
        return tableS;
    }

    public static boolean matchesOrdinal(int value, int ordinal) {
        // Only value is checked; ordinal 0 stands for null, so a null-coded value throws
        // NullPointerException rather than comparing false. Example: (2, 2) gives true, (2, 1)
        // false, (0, 0) throws.
        requireNonZero(value);
        return value == ordinal;
    }

    public static int toZeroBased(int ordinal) {
        // Converts a 1-based ordinal to an array index, e.g. 3 becomes 2; 0 throws
        // NullPointerException instead of yielding -1.
        requireNonZero(ordinal);
        return ordinal - 1;
    }

    // Returns {1, 2, ..., size}; ordinal 0 stands for null.
    public static int[] newIdentityArray(int size) {
        // Slot i holds i + 1, so no entry is ever 0, the null code; size 0 returns an empty array,
        // and a negative size throws NegativeArraySizeException here.
        int[] arr = new int[size];
        int i = 0;
        while (i < size) {
            arr[i] = i + 1;
            i++;
        }
        return arr;
    }

    public static void requireNonZero(int ordinal) {
        if (ordinal == 0) {
            // throw null raises NullPointerException, so a 0 ordinal fails the way dereferencing a
            // null enum would.
            throw null;
        }
    }

    /**
     * Upper-case names, unlike the lower-case ones the parse methods match against; 1 gives "ASC",
     * 2 "DESC", and any other ordinal, 0 included, throws NullPointerException.
     */
    public static String sortOrderName(int ordinal) {
        switch (ordinal) {
            case 1:
                return "ASC";
            case 2:
                return "DESC";
            default:
                throw null;
        }
    }

    /**
     * Two-case mapping; any ordinal other than 1 or 2 throws NullPointerException.
     */
    public static String loginEventName(int ordinal) {
        switch (ordinal) {
            case 1:
                return "LOGIN_SUCCESSFUL";
            case 2:
                return "SUBSCRIBE_SUCCESSFUL";
            default:
                throw null;
        }
    }

    /**
     * Splits five ordinals into two groups: 1 to 3 give false, 4 and 5 give true; 0 or anything
     * above 5 throws NullPointerException.
     */
    public static boolean isSuccessOrdinal(int ordinal) {
        switch (ordinal) {
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return true;
            case 5:
                return true;
            default:
                throw null;
        }
    }

    /**
     * Four ordinals, returned through runTypeValues.
     */
    public static synchronized int[] getLowerTableA() {
        if (lowerTableA == null) {
            lowerTableA = newIdentityArray(4);
        }
        return lowerTableA;
    }
    /**
     * Maps ordinals 1 to 4 to drawable resource ids in the same order as buttonIconName, so
     * ordinal 1 is the close icon in both; other ordinals throw NullPointerException.
     */
    public static int buttonIconResource(int ordinal) {
        switch (ordinal) {
            case 1:
                return com.talreza.android.R.drawable.ua_layout_ic_close;
            case 2:
                return com.talreza.android.R.drawable.ua_layout_ic_check;
            case 3:
                return com.talreza.android.R.drawable.ua_layout_ic_arrow_forward;
            case 4:
                return com.talreza.android.R.drawable.ua_layout_ic_arrow_back;
            default:
                throw null;
        }
    }
    /**
     * Eight ordinals, returned through attributeTypeValues.
     */
    public static synchronized int[] getLowerTableB() {
        if (lowerTableB == null) {
            lowerTableB = newIdentityArray(8);
        }
        return lowerTableB;
    }
    /**
     * Names are lower case so parseDirection, which lowercases its input, matches them whatever
     * the caller's case; adding a case here needs tableA grown to match.
     */
    public static String directionName(int ordinal) {
        switch (ordinal) {
            case 1:
                return "vertical";
            case 2:
                return "horizontal";
            default:
                throw null;
        }
    }
    public static synchronized int[] getLowerTableC() {
        if (lowerTableC == null) {
            lowerTableC = newIdentityArray(3);
        }
        return lowerTableC;
    }
    /**
     * Only ordinal 1 has a name, matching tableB's single entry.
     */
    public static String formBehaviorTypeName(int ordinal) {
        switch (ordinal) {
            case 1:
                return "submit_event";
            default:
                throw null;
        }
    }
    public static synchronized int[] getLowerTableD() {
        if (lowerTableD == null) {
            lowerTableD = newIdentityArray(4);
        }
        return lowerTableD;
    }
    /**
     * Names for ordinals 1 to 4, paired by position with buttonIconResource.
     */
    public static String buttonIconName(int ordinal) {
        switch (ordinal) {
            case 1:
                return "close";
            case 2:
                return "checkmark";
            case 3:
                return "forward_arrow";
            case 4:
                return "back_arrow";
            default:
                throw null;
        }
    }
    public static synchronized int[] getLowerTableE() {
        if (lowerTableE == null) {
            lowerTableE = newIdentityArray(4);
        }
        return lowerTableE;
    }
    /**
     * Ordinal 1 is "url" and 2 is "icon", the two entries of tableD that parseImageType scans.
     */
    public static String imageTypeName(int ordinal) {
        switch (ordinal) {
            case 1:
                return "url";
            case 2:
                return "icon";
            default:
                throw null;
        }
    }
    public static synchronized int[] getLowerTableF() {
        if (lowerTableF == null) {
            lowerTableF = newIdentityArray(3);
        }
        return lowerTableF;
    }
    /**
     * Three names for the three entries of tableE; parseMediaType compares each against the
     * lowercased input.
     */
    public static String mediaTypeName(int ordinal) {
        switch (ordinal) {
            case 1:
                return "image";
            case 2:
                return "video";
            case 3:
                return "youtube";
            default:
                throw null;
        }
    }
    public static synchronized int[] getLowerTableG() {
        if (lowerTableG == null) {
            lowerTableG = newIdentityArray(3);
        }
        return lowerTableG;
    }
    /**
     * Names for the three ordinals of tableF that parsePlatform scans.
     */
    public static String platformName(int ordinal) {
        switch (ordinal) {
            case 1:
                return "android";
            case 2:
                return "ios";
            case 3:
                return "web";
            default:
                throw null;
        }
    }
    public static synchronized int[] getLowerTableH() {
        if (lowerTableH == null) {
            lowerTableH = newIdentityArray(2);
        }
        return lowerTableH;
    }
    public static String presentationTypeName(int ordinal) {
        switch (ordinal) {
            case 1:
                return "banner";
            case 2:
                return "modal";
            default:
                throw null;
        }
    }
    public static synchronized int[] getLowerTableI() {
        if (lowerTableI == null) {
            lowerTableI = newIdentityArray(4);
        }
        return lowerTableI;
    }
    /**
     * Single case, matching the one entry of tableH.
     */
    public static String scoreTypeName(int ordinal) {
        switch (ordinal) {
            case 1:
                return "number_range";
            default:
                throw null;
        }
    }
    public static synchronized int[] getLowerTableJ() {
        if (lowerTableJ == null) {
            lowerTableJ = newIdentityArray(3);
        }
        return lowerTableJ;
    }
    /**
     * Case order fixes the ordinals returned: parseTextAlignment returns 3 for "center" because it
     * is the third case.
     */
    public static String textAlignmentName(int ordinal) {
        switch (ordinal) {
            case 1:
                return "start";
            case 2:
                return "end";
            case 3:
                return "center";
            default:
                throw null;
        }
    }
    /**
     * Five ordinals, returned through adminImageAttachmentStateValues.
     */
    public static synchronized int[] getLowerTableK() {
        if (lowerTableK == null) {
            lowerTableK = newIdentityArray(5);
        }
        return lowerTableK;
    }
    public static String toggleTypeName(int ordinal) {
        switch (ordinal) {
            case 1:
                return "switch";
            case 2:
                return "checkbox";
            default:
                throw null;
        }
    }
    public static synchronized int[] getLowerTableL() {
        if (lowerTableL == null) {
            lowerTableL = newIdentityArray(8);
        }
        return lowerTableL;
    }
    /**
     * Matching is exact and case-sensitive: "BYTE" gives 3, but "byte" throws
     * IllegalArgumentException. A null value fails first in Objects.requireNonNull with a
     * NullPointerException carrying the message "Name is null".
     */
    public static int parseCompaction(String value) {
        Objects.requireNonNull(value, "Name is null");
        if (value.equals("AUTO")) {
            return 1;
        }
        if (value.equals("TEXT")) {
            return 2;
        }
        if (value.equals("BYTE")) {
            return 3;
        }
        if (value.equals("NUMERIC")) {
            return 4;
        }
        // Reached only when none of the four names matched; the message ends with the value as
        // given.
        throw new IllegalArgumentException("No enum constant com.google.zxing.pdf417.encoder.Compaction.".concat(value));
    }
    public static synchronized int[] getLowerTableM() {
        if (lowerTableM == null) {
            lowerTableM = newIdentityArray(3);
        }
        return lowerTableM;
    }
    public static synchronized int[] getLowerTableN() {
        if (lowerTableN == null) {
            lowerTableN = newIdentityArray(4);
        }
        return lowerTableN;
    }
    /**
     * Six ordinals, returned through userGenericAttachmentStateValues.
     */
    public static synchronized int[] getLowerTableO() {
        if (lowerTableO == null) {
            lowerTableO = newIdentityArray(6);
        }
        return lowerTableO;
    }
    public static synchronized int[] getLowerTableP() {
        if (lowerTableP == null) {
            lowerTableP = newIdentityArray(4);
        }
        return lowerTableP;
    }
    public static synchronized int[] getLowerTableQ() {
        if (lowerTableQ == null) {
            lowerTableQ = newIdentityArray(4);
        }
        return lowerTableQ;
    }
    public static synchronized int[] getLowerTableR() {
        if (lowerTableR == null) {
            lowerTableR = newIdentityArray(3);
        }
        return lowerTableR;
    }
    public static synchronized int[] getLowerTableS() {
        if (lowerTableS == null) {
            lowerTableS = newIdentityArray(3);
        }
        return lowerTableS;
    }
    /**
     * One ordinal, {1}, returned through notificationChannelTypeValues.
     */
    public static synchronized int[] getLowerTableT() {
        if (lowerTableT == null) {
            lowerTableT = newIdentityArray(1);
        }
        return lowerTableT;
    }
    public static synchronized int[] getLowerTableU() {
        if (lowerTableU == null) {
            lowerTableU = newIdentityArray(2);
        }
        return lowerTableU;
    }
    public static synchronized int[] getLowerTableV() {
        if (lowerTableV == null) {
            lowerTableV = newIdentityArray(5);
        }
        return lowerTableV;
    }
    public static synchronized int[] getLowerTableW() {
        if (lowerTableW == null) {
            lowerTableW = newIdentityArray(4);
        }
        return lowerTableW;
    }
    /**
     * Builds 49 ordinals on first call; the synchronized check means the loop in newIdentityArray
     * runs once even under concurrent first calls.
     */
    public static synchronized int[] getLowerTableX() {
        if (lowerTableX == null) {
            lowerTableX = newIdentityArray(49);
        }
        return lowerTableX;
    }
    public static synchronized int[] getLowerTableY() {
        if (lowerTableY == null) {
            lowerTableY = newIdentityArray(7);
        }
        return lowerTableY;
    }
    /**
     * Two ordinals, the last table in this set, returned through constrainedDimensionTypeValues.
     */
    public static synchronized int[] getLowerTableZ() {
        if (lowerTableZ == null) {
            lowerTableZ = newIdentityArray(2);
        }
        return lowerTableZ;
    }
}
