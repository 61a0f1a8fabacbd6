package in.capillary;

/**
 * Every field here is implicitly public static final, and each is a compile-time constant, so Java
 * copies its value into each class that reads it. After changing a value, rebuild all of those
 * classes. EN_LANG and AR_LANG hold display names, while LANG_EN and LANG_AR hold two-letter
 * codes, so keep the pairs distinct.
 */
public interface APIConstants {
    //constant for main base url
    String FRONT_API_BASE_URL = "main url from production";

    //base url for openid connect
    String CAP_AUTH_BASE_URL = "https://eu-auth-api.loyaltyhub.example/";

    //base url for the api gateway
    String CAP_GATEWAY_BASE_URL = "https://eu-api-gateway.loyaltyhub.example/";

    //content system url for CMS
    String CAP_CMS_DETAILS_URL = "https://api.sttarter.com/contentsystem/";

    //default content id for CMS
    String CAP_CMS_DEFAULT_ID = "YOUR_CMS_CONTENT_ID/";

    //website location for store locator
    String STORE_LOCATOR_URL = "https://apac2-sloc.loyaltyhub.example/store-locator/";

    //referral content url
    String REFERRAL_CONTENT = "https://api.sttarter.com/contentsystem/YOUR_REFERRAL_CONTENT_ID/" +
            "?lang=en";


    //language type for english.
    String EN_LANG = "English";

    //Unique id for webengage license
    String WEBENGAGE_LICENSE_CODE = "YOUR_WEBENGAGE_LICENSE_CODE";

    //language type for arabic.
    String AR_LANG = "Arabic";

    //language code for arabic.
    String LANG_AR = "ar";

    //language code for english.
    String LANG_EN = "en";

    //Unique id for campaign
    String UAE_CAMPAIGN_ID = "Q5K8Z";

    //profile data identifier for city
    String CITY_NAME = "city";

    //profile data identifier for road name
    String ROAD_NAME = "roadname";

    //profile data identifier for image id
    String IMAGEID_NAME = "imageid";

    //profile data identifier for date of birth
    String DOB_NAME = "dob";

    //identifier for referral code
    String REFER_CODE ="referral_code";

    //tier level name for bronze
    String BRONZE_LEVEL ="Bronze";

    //tier level name for silver
    String SILVER_LEVEL ="Silver";

    //tier level name for gold
    String GOLD_LEVEL ="Gold";

    //base url for app upgrade version check
    String UPGRADE_VERSION = "https://deploy.isg.loyaltyhub.example/integration/v1/" +
            "app/";
}
