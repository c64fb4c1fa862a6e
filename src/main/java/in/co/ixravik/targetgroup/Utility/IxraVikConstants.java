/*
 * Declares string constants naming a business's contact, location, social profile, opening time,
 * tag line and domain fields. Each value is a lowercase key, so code that reads or writes these
 * details shares one spelling.
 */
package in.co.ixravik.targetgroup.Utility;

public class IxraVikConstants {

    //Business Details
    public static final String EMAIL = "email";
    public static final String MOBILE = "mobile";
    /**
     * MOBILE_ALT and MOBILE_ALTER hold different values, so they name separate entries.
     */
    public static final String MOBILE_ALT = "mobile_alt";
    public static final String MOBILE_ALTER = "mobile_alter";
    public static final String ADDRESS = "address";
    public static final String CITY = "city";
    public static final String COUNTRY = "country";
    public static final String BUSINESS_NAME = "business_name";
    public static final String FACEBOOK = "facebook";
    public static final String TWITTER = "twitter";
    public static final String LINKEDIN = "linkedin";
    public static final String WEBSITE = "website";
    public static final String TIMING_START = "timing_start";
    public static final String TIMING_END = "timing_end";
    public static final String TAG_LINE = "tag_line";
    public static final String MAIN_DOMAIN = "main_domain";
}
