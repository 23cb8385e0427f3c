/*
 * Two protected strings with no accessors, so only subclasses or same-package code can reach them.
 */
package garteno.iuv.entity;

public class PersonalCenterMyStorehouseBean {

    protected String content;

    protected String market_name;
}
