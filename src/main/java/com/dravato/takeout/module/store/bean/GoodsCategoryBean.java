/*
 * Represents one product category with names in three languages, a parent link held both as a
 * category number and as an object, and a checked flag. It implements Parcelable, so it can be
 * written to an Android Parcel and rebuilt through CREATOR. writeToParcel and the Parcel
 * constructor move six fields in one fixed order.
 */
package com.dravato.takeout.module.store.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravato.takeout.Util.StringUtil;

public class GoodsCategoryBean implements Parcelable {
    /**
     * id : 66
     * categoryNo : AAAAAAAAAAAAL
     * name : 11
     * nameKm :
     * nameZh : 1
     * parentCategoryNo :
     * parentProductCategory : null
     */

    private int id;
    private String categoryNo;
    private String name;
    private String nameKm;
    private String nameZh;
    private String parentCategoryNo;
    /**
     * Neither this field nor isChecked is written to the parcel, so a copy rebuilt from a Parcel
     * has parentProductCategory null and isChecked false.
     */
    private GoodsCategoryBean parentProductCategory;
    private boolean isChecked;

    /**
     * The no-arg constructor leaves id at 0, every reference field null and isChecked false.
     */
    public GoodsCategoryBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: the int id, then
     * categoryNo, name, nameKm, nameZh and parentCategoryNo. Changing either side alone misaligns
     * every later field.
     */
    public GoodsCategoryBean(Parcel in) {
        id = in.readInt();
        categoryNo = in.readString();
        name = in.readString();
        nameKm = in.readString();
        nameZh = in.readString();
        parentCategoryNo = in.readString();
    }

    /**
     * Required by Parcelable; Android calls it to rebuild single instances and typed arrays from a
     * Parcel.
     */
    public static final Creator<GoodsCategoryBean> CREATOR = new Creator<GoodsCategoryBean>() {
        @Override
        public GoodsCategoryBean createFromParcel(Parcel in) {
            return new GoodsCategoryBean(in);
        }

        @Override
        public GoodsCategoryBean[] newArray(int size) {
            return new GoodsCategoryBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategoryNo() {
        return categoryNo;
    }

    public void setCategoryNo(String categoryNo) {
        this.categoryNo = categoryNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameKm() {
        return nameKm;
    }

    public void setNameKm(String nameKm) {
        this.nameKm = nameKm;
    }

    public String getNameZh() {
        return nameZh;
    }

    public void setNameZh(String nameZh) {
        this.nameZh = nameZh;
    }

    public String getParentCategoryNo() {
        return parentCategoryNo;
    }

    public void setParentCategoryNo(String parentCategoryNo) {
        this.parentCategoryNo = parentCategoryNo;
    }

    public GoodsCategoryBean getParentProductCategory() {
        return parentProductCategory;
    }

    public void setParentProductCategory(GoodsCategoryBean parentProductCategory) {
        this.parentProductCategory = parentProductCategory;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Passes name, nameZh and nameKm in that order; the choice among them is made inside
     * StringUtil.languageString.
     */
    public String getLocaleName() {
        return StringUtil.languageString(name, nameZh, nameKm);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(categoryNo);
        dest.writeString(name);
        dest.writeString(nameKm);
        dest.writeString(nameZh);
        dest.writeString(parentCategoryNo);
    }
}
