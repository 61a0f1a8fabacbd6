/*
 * Holds a user record in public fields that Gson reads and writes directly, with no accessors.
 * Annotated fields use the key given, such as "UserName" for customerId. Unannotated fields use
 * the Java name verbatim, such as "Industry" or "UserId", so renaming one of those changes its
 * JSON key. No field carries @Expose.
 */
package com.norretix.common.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Customer {

     @SerializedName("IsMobileMapped")
        public Boolean isMobileMapped;
        public  String  Industry;
        public  String Occupation;
        /**
         * btinfoId, groupId and sessionVerified are primitives, so a missing key gives 0 or false
         * rather than null.
         */
        public int btinfoId;
        /**
         * The "UserName" value lands in customerId. UserId further down is a separate, unannotated
         * key.
         */
        @SerializedName("UserName")
         public String customerId;
        @SerializedName("FirstName")
         public String fname;
        @SerializedName("LastName")
         public String lname;
        @SerializedName("PhoneNo")
         public String phoneNo;
        public String membershipNbr;
        @SerializedName("MobileNo")
         public String mobileNo;
        @SerializedName("Country")
         public String country;
        public String OtherCity;
        @SerializedName("City")
         public String city;
        @SerializedName("State")
         public String state;
        @SerializedName("Pin")
         public String pin;
        @SerializedName("Gender")
         public String gender;
        @SerializedName("PostalAddress")
         public String postalAddress;
        @SerializedName("latitude")
         public  String latitude;
        @SerializedName("longitude")
         public String longitude;
        public String UserId;
        public int groupId;
         public boolean sessionVerified;
        @SerializedName("AlternateEmail")
        public String alternateEmail;
        public String UserInfoId;
        public String CountryName;
        public String CityName;
        public String OtherArea;
        public String AreaName;

        /**
         * Each element is parsed by the ShippingAddress class. The field is null when "addresses"
         * is absent.
         */
        public ArrayList<ShippingAddress> addresses;

         /**
          * Declared static so Gson can create instances without an enclosing Customer. Its fields
          * bind by their exact names.
          */
         public  static class UserProfiles{
             public  String UserId;
             public  String ProfileAttributeId;
             public String ProfileAttributeValueId;
             public  String ProfileAttributeName;
             public  String ProfileAttributeValue;

         }
         /**
          * The field shares its name with the nested class, so the JSON key is "UserProfiles", and
          * each array element becomes one UserProfiles instance.
          */
         public ArrayList<UserProfiles> UserProfiles;



    }
