/*
 * Models one loyalty customer record as Gson maps it from snake_case JSON keys, with nested
 * objects for points, store, transactions, coupons and tier criteria. It can be passed between
 * Android components as a Parcelable, but the parcel carries only a subset: name, contact details,
 * the three nullable numbers, several string fields, trackers and coupons. Every other field comes
 * back null after createFromParcel. The Parcel constructor and writeToParcel must stay in the same
 * order, including the presence byte before each nullable number. Expired points are kept untyped
 * and turned into ExpiredPointsItem objects on each call to getExpiredPoints.
 */
package com.norretix.common.crmModel.commonModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements both Parcelable and Serializable; only the Parcelable path is defined in this class,
 * through CREATOR and writeToParcel.
 */
public class Customer implements Parcelable, Serializable {

    @SerializedName("firstname")
    @Expose
    private String firstname;
    @SerializedName("lastname")
    @Expose
    private String lastname;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("external_id")
    @Expose
    private String externalId;
    @SerializedName("item_status")
    @Expose
    private ItemStatus itemStatus;
    @SerializedName("points_summary")
    @Expose
    private PointsSummary pointsSummary;
    /**
     * Boxed Double and Long so that a key missing from the JSON stays null rather than zero; the
     * parcel code keeps that difference with a presence byte.
     */
    @SerializedName("lifetime_points")
    @Expose
    private Double lifetimePoints;
    @SerializedName("lifetime_purchases")
    @Expose
    private Double lifetimePurchases;
    @SerializedName("loyalty_points")
    @Expose
    private Long loyaltyPoints;
    @SerializedName("current_slab")
    @Expose
    private String currentSlab;
    @SerializedName("next_slab")
    @Expose
    private String nextSlab;
    @SerializedName("next_slab_description")
    @Expose
    private String nextSlabDescription;
    @SerializedName("next_slab_serial_number")
    @Expose
    private String nextSlabSerialNumber;
    @SerializedName("registered_on")
    @Expose
    private String registeredOn;
    @SerializedName("updated_on")
    @Expose
    private String updatedOn;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("source")
    @Expose
    private String source;
    /**
     * Raw Object lists: Gson fills them with whatever JSON values appear, such as maps or strings,
     * without a model type.
     */
    @SerializedName("identifiers")
    @Expose
    private ArrayList<Object> identifiers = null;
    @SerializedName("registered_by")
    @Expose
    private String registeredBy;
    @SerializedName("registered_store")
    @Expose
    private RegisteredStore registeredStore;
    @SerializedName("registered_till")
    @Expose
    private RegisteredTill registeredTill;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("referral_code")
    @Expose
    private String referral_code;
    @SerializedName("notes")
    @Expose
    private ArrayList<Object> notes = null;
    /**
     * Untyped, so Gson stores whatever JSON shape arrives; callers must check the runtime type
     * before casting.
     */
    @SerializedName("current_nps_status")
    @Expose
    private Object currentNpsStatus;
    @SerializedName("custom_fields")
    @Expose
    private CustomFields customFields;
    @SerializedName("extended_fields")
    @Expose
    private ExtendedFields extendedFields;
    @SerializedName("transactions")
    @Expose
    private Transactions transactions;
    @SerializedName("coupons")
    @Expose
    private Coupons coupons;
    @SerializedName("fraud_details")
    @Expose
    private FraudDetails fraudDetails;
    @SerializedName("tier_update_criteria")
    @Expose
    private TierUpdateCriteria tierUpdateCriteria;
    @SerializedName("membership_retention_criteria")
    @Expose
    private MembershipRetentionCriteria membershipRetentionCriteria;
    @SerializedName("trackers")
    @Expose
    private String trackers;
    /**
     * Left as Object, so Gson stores the raw map here, and setExpiredPoints an ExpiredPoints.
     * getExpiredPoints reads either shape.
     */
    @SerializedName("expired_points")
    @Expose
    private Object expiredPoints;
    @SerializedName("expiry_schedule")
    @Expose
    private Object expirySchedule;

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public String getNextSlab() {
        return nextSlab;
    }

    public void setNextSlab(String nextSlab) {
        this.nextSlab = nextSlab;
    }

    public String getNextSlabDescription() {
        return nextSlabDescription;
    }

    public void setNextSlabDescription(String nextSlabDescription) {
        this.nextSlabDescription = nextSlabDescription;
    }

    public String getNextSlabSerialNumber() {
        return nextSlabSerialNumber;
    }

    public void setNextSlabSerialNumber(String nextSlabSerialNumber) {
        this.nextSlabSerialNumber = nextSlabSerialNumber;
    }

    public MembershipRetentionCriteria getMembershipRetentionCriteria() {
        return membershipRetentionCriteria;
    }

    public void setMembershipRetentionCriteria(MembershipRetentionCriteria membershipRetentionCriteria) {
        this.membershipRetentionCriteria = membershipRetentionCriteria;
    }

    public TierUpdateCriteria getTierUpdateCriteria() {
        return tierUpdateCriteria;
    }

    public void setTierUpdateCriteria(TierUpdateCriteria tierUpdateCriteria) {
        this.tierUpdateCriteria = tierUpdateCriteria;
    }

    public void setItemStatus(ItemStatus itemStatus) {
        this.itemStatus = itemStatus;
    }

    public PointsSummary getPointsSummary() {
        return pointsSummary;
    }

    public void setPointsSummary(PointsSummary pointsSummary) {
        this.pointsSummary = pointsSummary;
    }

    /**
     * No-arg constructor for Gson and for callers that build a customer field by field through the
     * setters.
     */
    public Customer() {
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }


    public String getFirstname() {
        return firstname;
    }


    public String getLastname() {
        return lastname;
    }


    public String getMobile() {
        return mobile;
    }


    public String getEmail() {
        return email;
    }


    public String getExternalId() {
        return externalId;
    }


    public Double getLifetimePoints() {
        return lifetimePoints;
    }


    public Double getLifetimePurchases() {
        return lifetimePurchases;
    }


    /**
     * Returns null when loyalty_points was absent from the JSON or the parcel carried the 0
     * presence byte.
     */
    public Long getLoyaltyPoints() {
        return loyaltyPoints;
    }


    public String getCurrentSlab() {
        return currentSlab;
    }


    public String getRegisteredOn() {
        return registeredOn;
    }


    public String getUpdatedOn() {
        return updatedOn;
    }


    public String getType() {
        return type;
    }


    public String getSource() {
        return source;
    }


    public ArrayList<Object> getIdentifiers() {
        return identifiers;
    }


    public Object getGender() {
        return gender;
    }


    public String getRegisteredBy() {
        return registeredBy;
    }


    public RegisteredStore getRegisteredStore() {
        return registeredStore;
    }


    public RegisteredTill getRegisteredTill() {
        return registeredTill;
    }


    public FraudDetails getFraudDetails() {
        return fraudDetails;
    }


    public String getReferral_code() {
        return referral_code;
    }

    public void setReferral_code(String referral_code) {
        this.referral_code = referral_code;
    }


    public String getTrackers() {
        return trackers;
    }


    public Object getCurrentNpsStatus() {
        return currentNpsStatus;
    }


    public CustomFields getCustomFields() {
        return customFields;
    }


    public ExtendedFields getExtendedFields() {
        return extendedFields;
    }

    public void setExtendedFields(ExtendedFields extendedFields) {
        this.extendedFields = extendedFields;
    }

    public void setCustomFields(CustomFields customFields) {
        this.customFields = customFields;
    }


    public Transactions getTransactions() {
        return transactions;
    }


    /**
     * Returns the nested Coupons wrapper, whose getCoupon list may itself be null when the JSON
     * had no coupon array.
     */
    public Coupons getCoupons() {
        return coupons;
    }


    public ArrayList<Object> getNotes() {
        return notes;
    }


    public ItemStatus getItemStatus() {
        return itemStatus;
    }

    /**
     * Builds ExpiredPointsItem list from the raw Gson map under "item", or from the ExpiredPoints
     * given to setExpiredPoints; returns null if the data is missing or not in either shape.
     */
    public ArrayList<ExpiredPointsItem> getExpiredPoints() {
        try {
            // A value stored by setExpiredPoints is copied into a new list, so callers can change
            // the result without touching the stored ExpiredPoints; a null item list throws inside
            // the ArrayList constructor and ends in the null return.
            if (expiredPoints instanceof ExpiredPoints) {
                return new ArrayList<>(((ExpiredPoints) expiredPoints).getItem());
            }
            // Otherwise the field is expected to hold Gson's LinkedTreeMap for the JSON object; a
            // null field, a different shape or a missing "item" key throws here or in the loop and
            // yields null.
            ArrayList<LinkedTreeMap> items = (ArrayList<LinkedTreeMap>) ((LinkedTreeMap) expiredPoints).get("item");
            ArrayList<ExpiredPointsItem> expiredItems = new ArrayList<>();
            // Example: {"item":[{"points":50.0,"program_id":"p1"}]} yields one ExpiredPointsItem
            // with points 50.0, expired_on null and program_id "p1"; an empty item array yields an
            // empty list, not null.
            for (LinkedTreeMap item : items) {
                // Gson stores JSON numbers in untyped maps as Double by default, so "points": 50
                // arrives as 50.0; a string value here throws ClassCastException and makes the
                // whole call return null, while a missing key passes null on.
                Double points = (Double) item.get("points");
                String expired_on = (String) item.get("expired_on");
                String program_id = (String) item.get("program_id");
                ExpiredPointsItem expiredPointsItem = new ExpiredPointsItem(points, expired_on, program_id);
                expiredItems.add(expiredPointsItem);
            }
            return expiredItems;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Replaces the raw Gson value with a typed holder that getExpiredPoints then reads through its
     * first branch; this field is not parcelled.
     */
    public void setExpiredPoints(ExpiredPoints expiredPoints) {
        this.expiredPoints = expiredPoints;
    }

    /**
     * Must mirror writeToParcel field for field: four strings, then for each of lifetimePoints,
     * lifetimePurchases and loyaltyPoints a byte that is 0 for null or else followed by the value,
     * then seven strings and the coupons.
     */
    protected Customer(Parcel in) {
        this.firstname = in.readString();
        this.lastname = in.readString();
        this.mobile = in.readString();
        this.email = in.readString();
        // Example: lifetimePoints 120.5 was written as byte 1 and then the double, so this reads 1
        // and then 120.5; a null was written as the single byte 0 and no double is read.
        if (in.readByte() == 0) {
            this.lifetimePoints = null;
        } else {
            this.lifetimePoints = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.lifetimePurchases = null;
        } else {
            this.lifetimePurchases = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.loyaltyPoints = null;
        } else {
            this.loyaltyPoints = in.readLong();
        }
        this.currentSlab = in.readString();
        this.registeredOn = in.readString();
        this.updatedOn = in.readString();
        this.type = in.readString();
        this.source = in.readString();
        this.registeredBy = in.readString();
        this.trackers = in.readString();
        // Coupons' class loader lets the parcel find the concrete class named in the stream; a
        // null coupons value written by writeParcelable reads back as null.
        this.coupons = in.readParcelable(Coupons.class.getClassLoader());
    }

    /**
     * describeContent
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * write to parcel
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.firstname);
        dest.writeString(this.lastname);
        dest.writeString(this.mobile);
        dest.writeString(this.email);
        // The presence byte is needed because writeDouble cannot express null; dropping it on one
        // side would shift every later read in the Parcel constructor.
        if (this.lifetimePoints == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.lifetimePoints);
        }
        if (this.lifetimePurchases == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.lifetimePurchases);
        }
        if (this.loyaltyPoints == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.loyaltyPoints);
        }
        dest.writeString(this.currentSlab);
        dest.writeString(this.registeredOn);
        dest.writeString(this.updatedOn);
        dest.writeString(this.type);
        dest.writeString(this.source);
        dest.writeString(this.registeredBy);
        dest.writeString(this.trackers);
        // Writes the class name and then calls Coupons.writeToParcel, which writes each Coupon
        // with its own subset of fields.
        dest.writeParcelable(this.coupons, flags);
    }

    /**
     * Used by direct Parcel reads and by Customers' createTypedArrayList to rebuild each element.
     */
    public static final Creator<Customer> CREATOR = new Creator<Customer>() {

        @Override
        public Customer createFromParcel(Parcel source) {
            return new Customer(source);
        }

        @Override
        public Customer[] newArray(int size) {
            return new Customer[size];
        }
    };
}
