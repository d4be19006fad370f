/*
 * Represents one node of a business scope tree: a scope code, a multilingual classification name
 * and a list of child scopes of the same type, which lets the tree nest to any depth. typeTitle
 * and subTitle are extra display strings kept alongside.
 */
package com.dravato.takeout.module.store.bean;

import java.util.List;

public class BusinessScopeBean  {

    private String typeTitle;
    private String subTitle;

    public String getTypeTitle() {
        return typeTitle;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * Scope code kept as a string with no check on format or uniqueness.
     */
    private String scopeCode;
    /**
     * 经营名称
     */
    private LanguageBean classificationName;

    /**
     * 子经营名称
     */

    private List<BusinessScopeBean> subClassifications;

    public String getScopeCode() {
        return scopeCode;
    }

    public void setScopeCode(String scopeCode) {
        this.scopeCode = scopeCode;
    }

    public LanguageBean getClassificationName() {
        return classificationName;
    }

    public void setClassificationName(LanguageBean classificationName) {
        this.classificationName = classificationName;
    }

    /**
     * Children of this scope; a node can have a null or an empty list, and walking code must
     * accept either.
     */
    public List<BusinessScopeBean> getSubClassifications() {
        return subClassifications;
    }

    public void setSubClassifications(List<BusinessScopeBean> subClassifications) {
        this.subClassifications = subClassifications;
    }
}
