package com.norretix.common.crmModel.responseModel;

/**
 * One applicable city of a reward; no member is read.
 */
public class ApplicableCitiesItem{
}
