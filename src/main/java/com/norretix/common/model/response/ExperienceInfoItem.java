/*
 * Holds one language's title, description and terms from JSON, with the language given both as
 * "lang_code" and "lang_id".
 */
package com.norretix.common.model.response;

import com.google.gson.annotations.SerializedName;

public class ExperienceInfoItem{

/**
 * The keys "Description", "Terms" and "Title" start with a capital, and Gson matches
 * case-sensitively, so lowercase keys leave these fields null.
 */
@SerializedName("Description")
private String description;

@SerializedName("lang_code")
private String langCode;

@SerializedName("Terms")
private String terms;

/**
 * A missing id reads as 0.
 */
@SerializedName("lang_id")
private int langId;

@SerializedName("Title")
private String title;

public void setDescription(String description){
this.description = description;
}

public String getDescription(){
return description;
}

public void setLangCode(String langCode){
this.langCode = langCode;
}

public String getLangCode(){
return langCode;
}

public void setTerms(String terms){
this.terms = terms;
}

public String getTerms(){
return terms;
}

public void setLangId(int langId){
this.langId = langId;
}

public int getLangId(){
return langId;
}

public void setTitle(String title){
this.title = title;
}

public String getTitle(){
return title;
}

}
