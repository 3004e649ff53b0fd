package com.ralvato.you.bean;

import java.io.Serializable;
import java.util.List;

/**
 * getcitylist as the all-cities screens read it: provinces with their cities (List) and the hot
 * cities (Hot).
 */
public class CitylistMoudle {

    public DataBean Data = null;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean data) {
        Data = data;
    }

    public static class DataBean {
        private List<ListBean> List;
        private List<HotBean> Hot;

        public List<ListBean> getList() {
            return List;
        }

        public void setList(List<ListBean> list) {
            List = list;
        }

        public List<HotBean> getHot() {
            return Hot;
        }

        public void setHot(List<HotBean> hot) {
            Hot = hot;
        }

        public static class ListBean {
            private String Name;
            private int Code;
            private List<SubCitysBean> SubCitys;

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

            public List<SubCitysBean> getSubCitys() {
                return SubCitys;
            }

            public void setSubCitys(List<SubCitysBean> subCitys) {
                SubCitys = subCitys;
            }

            /**
             * One city; it travels back from the city screen as an Intent extra.
             */
            public static class SubCitysBean implements Serializable {
                private String Name;
                private int Code;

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
            }
        }

        /**
         * A hot city: the same name and code as a city of the list.
         */
        public static class HotBean extends ListBean.SubCitysBean {
        }
    }
}
