/*
 * Binds eight JSON keys onto fields for Gson by reflection: a file name and type, a pattern, alt
 * text, a sequence number, two variant ids and a view port. The accessors only pass values
 * through, and absent keys leave null.
 */
package com.norretix.common.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdditionalProperty {

    @SerializedName("fileName")
    @Expose
    private String fileName;
    @SerializedName("fileType")
    @Expose
    private String fileType;
    @SerializedName("imagePattern")
    @Expose
    private String imagePattern;
    @SerializedName("largeImageAltText")
    @Expose
    private String largeImageAltText;
    /**
     * Sequence and both variant ids are boxed Integers, so a missing key leaves null rather than
     * 0.
     */
    @SerializedName("sequence")
    @Expose
    private Integer sequence;
    @SerializedName("variantProductId")
    @Expose
    private Integer variantProductId;
    @SerializedName("variantValueId")
    @Expose
    private Integer variantValueId;
    @SerializedName("viewPort")
    @Expose
    private String viewPort;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getImagePattern() {
        return imagePattern;
    }

    public void setImagePattern(String imagePattern) {
        this.imagePattern = imagePattern;
    }

    public String getLargeImageAltText() {
        return largeImageAltText;
    }

    public void setLargeImageAltText(String largeImageAltText) {
        this.largeImageAltText = largeImageAltText;
    }

    /**
     * Returns the boxed value as stored. Assigning it to an int when the key was absent throws
     * NullPointerException.
     */
    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public Integer getVariantProductId() {
        return variantProductId;
    }

    public void setVariantProductId(Integer variantProductId) {
        this.variantProductId = variantProductId;
    }

    public Integer getVariantValueId() {
        return variantValueId;
    }

    public void setVariantValueId(Integer variantValueId) {
        this.variantValueId = variantValueId;
    }

    public String getViewPort() {
        return viewPort;
    }

    public void setViewPort(String viewPort) {
        this.viewPort = viewPort;
    }

}
