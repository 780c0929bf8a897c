/*
 * Common base for the models; subclasses load their state in initData.
 */
package com.tools.tallybook.model;

public abstract class BaseModel {

    public abstract void initData();

}
