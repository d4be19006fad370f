/*
 * Carries a menu between screens by writing its fields into a Parcel in a fixed sequence and
 * rebuilding it through CREATOR, which calls the Parcel constructor. writeToParcel and that
 * constructor must stay in step: adding, removing or reordering a field in one but not the other
 * shifts every later read. The nested exhibitionTime list is flattened by hand, as a count
 * followed by its inner lists, with -1 marking null. The getters hand out the stored list and
 * array themselves, not copies.
 */
package com.dravato.takeout.module.store.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.dravato.takeout.Util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A store menu (product category) with its names in three languages, its type and when it is
 * shown: exhibitionStatus "10" always, "11" never, "12" on weekdays (circularWay "10") or every
 * day ("11"), "13" between startDate and endDate; exhibitionTime holds [start, end] pairs as "HH:mm".
 * count is the product count shown as a badge. Parcelable so a list of menus can travel in an
 * Intent; every field goes into the Parcel.
 */
public class MenuModel implements Parcelable {
    private String id;
    private String code;
    private String name;
    private String nameZh;
    private String nameKm;
    private String menuType;
    private String exhibitionStatus;
    /**
     * Null and empty survive the Parcel differently. A null list is written as -1 and comes back
     * null, while an empty one is written as 0 and comes back as an empty ArrayList.
     */
    private List<List<String>> exhibitionTime;
    /**
     * writeStringArray and createStringArray keep a null array null, so a menu without weekdays
     * stays without them after the trip.
     */
    private String[] weekday;
    private String showTimeType;
    private String circularWay;
    private String startDate;
    private String endDate;
    /**
     * The product count is kept as text and copied unchanged into the Parcel.
     */
    private String count;

    /**
     * Leaves every field null for code that fills the menu through its setters.
     */
    public MenuModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected MenuModel(Parcel in) {
        id = in.readString();
        code = in.readString();
        name = in.readString();
        nameZh = in.readString();
        nameKm = in.readString();
        menuType = in.readString();
        exhibitionStatus = in.readString();
        // A count of -1 leaves exhibitionTime null. For example,
        // [["08:00","11:00"],["17:00","21:00"]] was written as 2 followed by two string lists, so
        // the loop reads back two lists.
        int timeCount = in.readInt();
        if (timeCount >= 0) {
            exhibitionTime = new ArrayList<>();
            for (int i = 0; i < timeCount; i++) {
                // Each inner list is rebuilt on its own; an inner list written as null comes back
                // as null inside the outer list.
                exhibitionTime.add(in.createStringArrayList());
            }
        }
        // Read right after the last time range, which is why the writer must emit every range
        // before the weekday array.
        weekday = in.createStringArray();
        showTimeType = in.readString();
        circularWay = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        count = in.readString();
    }

    /**
     * Android rebuilds menus by looking up this public static field by name, so it must keep its
     * name and modifiers.
     */
    public static final Creator<MenuModel> CREATOR = new Creator<MenuModel>() {
        @Override
        public MenuModel createFromParcel(Parcel in) {
            return new MenuModel(in);
        }

        @Override
        public MenuModel[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new MenuModel[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameZh() {
        return nameZh;
    }

    public void setNameZh(String nameZh) {
        this.nameZh = nameZh;
    }

    public String getNameKm() {
        return nameKm;
    }

    public void setNameKm(String nameKm) {
        this.nameKm = nameKm;
    }

    public String getMenuType() {
        return menuType;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public String getExhibitionStatus() {
        return exhibitionStatus;
    }

    public void setExhibitionStatus(String exhibitionStatus) {
        this.exhibitionStatus = exhibitionStatus;
    }

    /**
     * Returns the stored list itself, so edits through it change this menu.
     */
    public List<List<String>> getExhibitionTime() {
        return exhibitionTime;
    }

    public void setExhibitionTime(List<List<String>> exhibitionTime) {
        this.exhibitionTime = exhibitionTime;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public String[] getWeekday() {
        return weekday;
    }

    public void setWeekday(String[] weekday) {
        this.weekday = weekday;
    }

    public String getShowTimeType() {
        return showTimeType;
    }

    public void setShowTimeType(String showTimeType) {
        this.showTimeType = showTimeType;
    }

    public String getCircularWay() {
        return circularWay;
    }

    public void setCircularWay(String circularWay) {
        this.circularWay = circularWay;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * The name in the user's language: default (English) name first, then Chinese and Khmer.
     */
    public String getNameLocale() {
        return StringUtil.languageString(name, nameZh, nameKm);
    }

    @Override
    public int describeContents() {
        // 0 because the Parcel holds only strings, ints and string lists, with no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor. A null exhibitionTime is written as count -1.
        dest.writeString(id);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(nameZh);
        dest.writeString(nameKm);
        dest.writeString(menuType);
        dest.writeString(exhibitionStatus);
        if (exhibitionTime == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(exhibitionTime.size());
            // Writes one string list per range, in list order, so the reader's loop gets the
            // ranges back in the same order.
            for (List<String> range : exhibitionTime) {
                dest.writeStringList(range);
            }
        }
        dest.writeStringArray(weekday);
        dest.writeString(showTimeType);
        dest.writeString(circularWay);
        dest.writeString(startDate);
        dest.writeString(endDate);
        // The last field the constructor reads back. A new field appended here needs a matching
        // read after count there.
        dest.writeString(count);
    }
}
