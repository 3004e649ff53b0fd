package com.ralvato.you.bean;

import com.ralvato.you.utils.CheckUtil;
import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The city tree of getcitylist: Data.List holds the provinces (or whole-country entries), each
 * with its cities in SubCitys. CityListBean keeps the copy the pickers use.
 */
public class CityBean extends BaseBean {

    /**
     * Name of the entry initDefault puts in front for "near me" (code -1, no city filter).
     */
    public static final String NEARBY = "附近";

    public DataBean Data = null;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean data) {
        Data = data;
    }

    public static class DataBean {
        private List<CBean> List;

        public List<CBean> getList() {
            return List;
        }

        public void setList(List<CBean> list) {
            List = list;
        }

        /**
         * With hasFJ the list starts with the "附近" entry (added once); without it that entry is
         * taken out again, so the register picker only offers real cities.
         */
        public void initDefault(boolean hasFJ) {
            if (List == null) {
                List = new ArrayList<>();
            }
            boolean present = !List.isEmpty() && NEARBY.equals(List.get(0).Name);
            if (hasFJ && !present) {
                CBean nearby = new CBean(NEARBY, -1);
                nearby.getSubCitys().add(new CBean(NEARBY, -1));
                List.add(0, nearby);
            } else if (!hasFJ && present) {
                List.remove(0);
            }
        }
    }

    /**
     * One province or city. iChooseItem remembers which of its cities was picked last.
     */
    public static class CBean implements IPickerViewData, Serializable {
        public String Name;
        private int Code;
        private List<CBean> SubCitys = new ArrayList<>();
        private transient int iChooseItem = 0;

        public CBean() {
        }

        public CBean(String name, int code) {
            Name = name;
            Code = code;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public int getCode() {
            return Code;
        }

        public void setCode(int code) {
            Code = code;
        }

        /**
         * Never null: an entry without cities gives an empty list.
         */
        public List<CBean> getSubCitys() {
            if (CheckUtil.isEmpty(SubCitys)) {
                SubCitys = new ArrayList<>();
            }
            return SubCitys;
        }

        public void setSubCitys(List<CBean> subCitys) {
            SubCitys = subCitys;
        }

        public int getiChooseItem() {
            return iChooseItem;
        }

        public void setiChooseItem(int iChooseItem) {
            this.iChooseItem = iChooseItem;
        }

        @Override
        public String getPickerViewText() {
            return Name;
        }
    }
}
