/*
 * Holds one expired-points entry: a program id, a point amount and when the points expired. Gson
 * maps these to program_id, points and expired_on, and the values are set either by Gson or by the
 * constructor.
 */
package com.norretix.common.crmModel.commonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class for maintaining expired points details
 */
public class ExpiredPointsItem {



    public void setProgramId(String programId){
        this.programId = programId;
    }
    public String getProgramId(){
        return programId;
    }

    public void setPoints(double points){
        this.points = points;
    }
    public double getPoints(){
        return points;
    }

    public void setExpiredOn(String expiredOn){
        this.expiredOn = expiredOn;
    }
    public String getExpiredOn(){
        return expiredOn;
    }

    /**
     * Takes points, then expiredOn, then programId, an order unlike the JSON keys, so positional
     * calls must follow it.
     */
    public ExpiredPointsItem(double points,String expiredOn,String programId){
        this.points = points;
        this.expiredOn = expiredOn;
        this.programId = programId;
    }

    @Expose
    @SerializedName("program_id")
    private String programId;

    @Expose
    @SerializedName("points")
    private double points;

    @Expose
    @SerializedName("expired_on")
    private String expiredOn;




}
