/*
 * Declares the Retrofit endpoints. Each method turns into a Call whose request path resolves
 * against the base URL given to APIClient.getApiService, and Gson maps the JSON bodies to the
 * declared types. The String constants serve both as relative paths and as query or header names.
 * Paths without a leading slash append to the base URL's path, while those that start with a slash
 * replace it from the host root. This lets the same interface work with the CRM base and with the
 * per-folder content bases.
 */
package com.norretix.masterpainter.common.network;

import com.google.gson.JsonObject;
import com.norretix.common.crmModel.commonModel.Countries;
import com.norretix.common.crmModel.commonModel.Logout;
import com.norretix.common.crmModel.commonModel.RootCustomer;
import com.norretix.common.crmModel.commonModel.transactions.CustomerTransactions;
import com.norretix.common.crmModel.referral_model.post_response.ReferrPostResponse;
import com.norretix.common.crmModel.referral_model.request.PostReferralReq;
import com.norretix.common.crmModel.referral_model.request.ReferralRequest;
import com.norretix.common.crmModel.referral_model.response.ReferralResponse;
import com.norretix.common.crmModel.referral_model.response.ReferralValidationResponse;
import com.norretix.common.crmModel.requestModel.LoginApiParameter;
import com.norretix.common.crmModel.requestModel.OtpApiParameter;
import com.norretix.common.crmModel.requestModel.RefreshTokenRequest;
import com.norretix.common.crmModel.responseModel.Categories;
import com.norretix.common.crmModel.responseModel.CheckUpdateResponse;
import com.norretix.common.crmModel.responseModel.Cities;
import com.norretix.common.crmModel.responseModel.CustomerResponse;
import com.norretix.common.crmModel.responseModel.InAppPromotions;
import com.norretix.common.crmModel.responseModel.InboxResponse;
import com.norretix.common.crmModel.responseModel.LoginResponse;
import com.norretix.common.crmModel.responseModel.PointHistoryResponse;
import com.norretix.common.crmModel.responseModel.RedeemVouchers;
import com.norretix.common.crmModel.responseModel.StoreResponse;
import com.norretix.common.crmModel.responseModel.Training;
import com.norretix.common.crmModel.responseModel.Updates;
import com.norretix.common.crmModel.responseModel.WebViewResponse;
import com.norretix.common.crmModel.responseModel.products.Products;
import com.norretix.common.crmModel.responseModel.redeemCodes.RedeemCodes;
import com.norretix.common.model.request.BuyRewardsRequest;
import com.norretix.common.model.request.EarnPointsRequest;
import com.norretix.common.model.request.MessageRequest;
import com.norretix.common.model.request.PostImageDataRequest;
import com.norretix.common.model.request.TokenRequest;
import com.norretix.common.model.response.GetS3Url;
import com.norretix.common.model.response.GetUniqueId;
import com.norretix.common.model.response.PostImageResponse;
import com.norretix.common.model.response.QRPromotion;
import com.norretix.common.model.response.TokenResponse;
import com.norretix.common.model.response.Vouchers;
import com.norretix.common.model.response.contact_info.ContactInfo;
import com.norretix.common.model.response.refer_content.ReferContent;
import com.norretix.common.model.response.send_message.MessageResponse;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface APIInterface {
    String UPDATE_VERSION = "com.norretix.masterpainter/update/version/3.0.7";
    /**
     * These are query parameter names, not paths; LANG, for instance, renders as lang=value.
     */
    String BRAND_IDENTIFIER = "brand_identifier";
    String MOBILE = "mobile";
    String EXPIRE_SCHEDULE = "expiry_schedule";
    String GROUP = "group";
    String LANG = "lang";
    /**
     * These content names append to the base path, so they need a base that ends in a folder id
     * followed by a slash, as WebModel builds it.
     */
    String UPDATES="updates";
    String FAQ="faq";
    String REFER_STEPS = "referral";
    String TNC = "tnc";
    String COUNTRIES = "countries";
    /**
     * The customer and auth paths here have no leading slash, so they append to the base path.
     * With a host-only base such as VoucherModel's, that gives the same result as resolving from
     * the root.
     */
    String CUSTOMER_GET = "mobile/v2/api/customer/get";
    String VALIDATE_OTP = "auth/v1/otp/validate";
    String REFRESH_AUTH = "auth/v1/token/regenerate";
    String GENERATE_OTP = "auth/v1/otp/generate";
    /**
     * Leading slash: with a base that has its own path, this resolves from the host root and drops
     * that path. The same holds for every constant below that starts with a slash.
     */
    String CUSTOMER_REFERRALS = "/mobile/v2/api/customer/referrals";
    String CUSTOMER_POST_REFERRALS = "mobile/v2/api/referral/status";
    String CUSTOMER_UPDATE = "mobile/v2/api/customer/update";
    String CUSTOMER_ADD = "mobile/v2/api/customer/add";
    String POINTS_HISTORY = "/mobile/v2/api/points/history";
    String TRANSACTIONS = "/mobile/v2/api/customer/transactions/get";
    String ISSUE_REWARDS = "mobile/v2/api/marvel/rewards/issue";
    String ALL_REWARDS = "mobile/v2/api/marvel/reward/details";
    String GET_HERO_VOUCHERS = "mobile/v2/api/marvel/reward/details/cityhero";
    String GET_ONLY_HERO_VOUCHERS = "mobile/v2/api/marvel/reward/details/hero";
    String GET_AVAL_VOUCHERS = "mobile/v2/api/marvel/reward/details/brand";
    String CODE = "code";
    String IS_CODE_REDEEMABLE = "/mobile/v2/api/coupon/isredeemable";
    String CUST_NEXT_SLAB = "next_slab";
    String CHECK_BY_EMAIL = "mobile/v2/api/new/customer/getbyemail";
    String DETAILS = "details";
    String MEMBERSHIP_CRITERIA = "membership_retention_criteria";
    String TIER_UPGRADE_CRITERIA = "tier_upgrade_criteria";
    /**
     * getExpiredPoints sends this name, expired_points, as its flag; EXPIRE_SCHEDULE above holds a
     * different name.
     */
    String EXPIRED_SCHEDULE = "expired_points";
    String HOME_BANNERS = "homebanners";
    String PRODUCT_CATLOG = "productcatalog";
    String INAPPPROMOTION = "inapppromotion";
    String STATUS = "status";
    String REFERRAL_VALIDATE = "mobile/v2/api/referral/validate";
    String ACTIVE = "active";
    String TRAINING = "training";
    String CONTACT_INFO = "contactinfo";
    String CONTACT_US = "contactus";
    String SEND_MESSAGE = "mobile/v2/api/contact/email";

    /**
     * Uses a v1 path, unlike the mobile/v2 paths around it, and has no leading slash, so it
     * appends to the base path.
     */
    String GET_STORES = "v1/brand/nearbystores";
    String OUR_BRANDS="ourbrands";

    String INBOX = "mobile/v2/api/push/history";
    String VOUCHERS_GET = "mobile/v2/api/vouchers/get";
    String GET_S3_URL = "mobile/v2/api/image/put";
    String POST_IMAGE_DATA = "/mobile/v2/api/invoice-image/add";
    String UNIQUE_ID_GENERATE = "/mobile/v2/id/generate";
    String CITIES_LIST = "citylisting";
    String EMAIL = "email";
    String EXPERIENCE_ID = "experience_id";
    String LIMIT = "limit";
    String TOKEN_GENERATE = "auth/v1/token/generate";
    String AUTHORIZATION = "Authorization";

    String  GET_REDEEM_VOUCHERS = "/mobile/v2/api/rewards/get";
    String REWARDS_BUY = "/mobile/v2/api/rewards/buy";
    String GET_REDEEM_CATEGORIES = "/mobile/v2/api/experiences/categories";
    String CODEGEN_REDEEM_CODE = "/mobile/v2/api/codegen/redeem";
    String REDEEM_CODE = "/mobile/v2/api/redeem/codes";
    String TOKEN_EXPIRE="mobile/v2/token/expire";
    /**
     * Holds the same path as GET_AVAL_VOUCHERS.
     */
    String REWARDS_BY_BRAND="mobile/v2/api/marvel/reward/details/brand";
    String GET_TOKEN = "token";


    /**
     * generateOTP and validateOTP post the same OtpApiParameter type to different auth paths.
     * doRefreshToken and getUserLogin also decode into LoginResponse.
     */
    @POST(GENERATE_OTP)
    Call<LoginResponse> generateOTP(@Body OtpApiParameter parameter);

    @POST(REFRESH_AUTH)
    Call<LoginResponse> doRefreshToken(@Body RefreshTokenRequest parameter);

    @POST(VALIDATE_OTP)
    Call<LoginResponse> validateOTP(@Body OtpApiParameter parameter);

    /**
     * Three methods hit CUSTOMER_GET: this one with no query, the next with next_slab, and
     * getExpiredPoints with expired_points. A boolean renders as true or false, so passing true
     * gives next_slab=true.
     */
    @GET(CUSTOMER_GET)
    Call<CustomerResponse> getCustomerDetails();

    @GET(CUSTOMER_GET)
    Call<CustomerResponse> getCustomerDetails(@Query(CUST_NEXT_SLAB) boolean isNextSlab);

    @GET(CUSTOMER_GET)
    Call<CustomerResponse> getExpiredPoints(@Query(EXPIRED_SCHEDULE) boolean isExpired);

    @GET(CUSTOMER_REFERRALS)
    Call<ReferralResponse> getReferrals();

    @GET("YOUR_CONTENT_FOLDER_ID/" + COUNTRIES)
    Call<Countries> getCountriesData();

    @GET(TNC)
    Call<WebViewResponse> getTncDetails(@Query(LANG) String lang);

    @GET(FAQ)
    Call<WebViewResponse> getFaqDetails(@Query(LANG) String lang);

    @GET(REFER_STEPS)
    Call<ReferContent> getReferContent(@Query(LANG) String lang);

    @GET(UPDATES)
    Call<Updates> getUpdates(@Query(LANG) String lang);

    /**
     * The Authorization value is supplied per call here rather than by an interceptor; a null
     * value leaves the header out.
     */
    @GET(UPDATE_VERSION)
    Call<CheckUpdateResponse> getAppUpdate(@Header(AUTHORIZATION) String authorization);

    @GET(VOUCHERS_GET)
    Call<Vouchers> getVouchers();

    @DELETE(TOKEN_EXPIRE)
    Call<Logout> logoutuser();

    @GET(TRAINING)
    Call<Training> getTrainingData(@Query(LANG) String lang);

    @GET(GET_REDEEM_VOUCHERS)
    Call<RedeemVouchers> getRedeemVouchers();

    @GET(CONTACT_INFO)
    Call<ContactInfo> getContactInfo(@Query(LANG) String lang);

    /**
     * Same path and query as getContactInfo.
     */
    @GET(CONTACT_INFO)
    Call<ContactInfo> getContactUsDetails(@Query(LANG) String lang);

    @POST(SEND_MESSAGE)
    Call<MessageResponse> sendMessage(@Body MessageRequest parameter);

    @GET(POINTS_HISTORY)
    Call<PointHistoryResponse> getPointHistory();

    /**
     * Parameters go into the URL in declaration order, so a mobile number m, true and 20 give
     * mobile=m&details=true&limit=20 on the transactions path.
     */
    @GET(TRANSACTIONS)
    Call<CustomerTransactions> getTransactions(@Query(MOBILE) String mobile, @Query(DETAILS) boolean details,
                                               @Query(LIMIT) int limit);

    @POST(CODEGEN_REDEEM_CODE)
    Call<RedeemCodes> updloadEarnPoints(@Body EarnPointsRequest parameter);

    /**
     * Combines a query and a body: experience_id 42 is added as experience_id=42, while Gson
     * serializes the request object to JSON.
     */
    @POST(REWARDS_BUY)
    Call<Vouchers> buyRewards(@Query(EXPERIENCE_ID) int experienceId, @Body BuyRewardsRequest parameter);

    @GET
    Call<GetS3Url> getS3Url(@Url String url);

    /**
     * A RequestBody parameter is sent as is, with its own content type, and skips the Gson
     * converter; the reply is read as a generic JsonObject.
     */
    @PUT
    Call<JsonObject> uploadImage(@Url String url, @Body RequestBody bodyData);

    @POST(POST_IMAGE_DATA)
    Call<PostImageResponse> saveImage(@Body PostImageDataRequest parameter);

    @POST(CUSTOMER_UPDATE)
    Call<CustomerResponse> updateCustomer(@Body RootCustomer rootCustomer);

    @POST(CUSTOMER_ADD)
    Call<CustomerResponse> addCustomer(@Body RootCustomer rootCustomer);

    @GET(IS_CODE_REDEEMABLE)
    Call<QRPromotion> getIsRedeemable(@Query(CODE) String qrCode,
                                      @Query(MOBILE) String mobile, @Query(DETAILS) boolean details);

    /**
     * POSTs to the referral status path, while the no-argument getReferrals GETs the customer
     * referrals path instead.
     */
    @POST(CUSTOMER_POST_REFERRALS)
    Call<ReferralResponse> getReferrals(@Body PostReferralReq referralRequest);

    @GET(INAPPPROMOTION)
    Call<InAppPromotions> getPromotions();

    @GET(PRODUCT_CATLOG)
    Call<Products> getProducts(@Query(ACTIVE) boolean active, @Query(LANG) String lang);

    /**
     * Same path as the GET getReferrals, told apart only by the POST method and the body.
     */
    @POST(CUSTOMER_REFERRALS)
    Call<ReferrPostResponse> postReferrals(@Body ReferralRequest referralRequest);

    @GET(REFERRAL_VALIDATE)
    Call<ReferralValidationResponse> validateReferral(@Query(CODE) String referralCode);

    /**
     * Each map entry becomes one query parameter. Retrofit throws IllegalArgumentException for a
     * null map, key or value.
     */
    @GET(GET_STORES)
    Call<StoreResponse> getStores(@QueryMap Map<String, String> params);

    @GET(INBOX)
    Call<InboxResponse> getInboxMessages(@QueryMap Map<String, String> params);

    @GET(CITIES_LIST)
    Call<Cities> getCitiesList(@Query(LANG) String lang);

    @POST(TOKEN_GENERATE)
    Call<LoginResponse> getUserLogin(@Body LoginApiParameter parameter);

    @GET(GET_REDEEM_CATEGORIES)
    Call<Categories> getRedeemCategories(@Query(BRAND_IDENTIFIER) String identifier, @Query(LANG) String lang);

    @GET(UNIQUE_ID_GENERATE)
    Call<GetUniqueId> generateUniqueId();

    /**
     * Has no leading slash, so token is appended to whatever path the base URL carries.
     */
    @POST(GET_TOKEN)
    Call<TokenResponse> getToken(@Body TokenRequest tokenRequest);

}
