/*
 * Models a province, city and region hierarchy. AddressBean carries one AddressResult in data,
 * that result holds its cities in citys, and each city holds its regions. The province level
 * implements the picker library's IPickerViewData so that it can be shown by name. The nested
 * classes are inner, not static, so a CitysBean can only be created from an AddressResult instance
 * and a RegionsBean only from a CitysBean instance.
 */
package com.ixrador.laizhegou.ui.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class AddressBean extends ResponseResult{

    /**
     * A public field with no accessor, so readers use it directly and must handle null.
     */
    public AddressResult data;

    public class AddressResult implements IPickerViewData, Serializable {
        private String addrProvinceId;  //省id
        private String addrProvince;
        private String updateTimestamp;
        /**
         * Public and without accessors like data; it stays null until assigned, so callers must
         * check it before iterating.
         */
        public List<CitysBean> citys;

        /**
         * The picker asks each entry for this text, and the province name is what it gets, so a
         * null addrProvince gives a null label.
         */
        @Override
        public String getPickerViewText() {
            return addrProvince;
        }

        public String getAddrProvinceId() {
            return addrProvinceId;
        }

        public void setAddrProvinceId(String addrProvinceId) {
            this.addrProvinceId = addrProvinceId;
        }

        public String getAddrProvince() {
            return addrProvince;
        }

        public void setAddrProvince(String addrProvince) {
            this.addrProvince = addrProvince;
        }

        public String getUpdateTimestamp() {
            return updateTimestamp;
        }

        public void setUpdateTimestamp(String updateTimestamp) {
            this.updateTimestamp = updateTimestamp;
        }

        public class CitysBean {
            private String addrCityId;  //市id
            private String addrCity;

            /**
             * Public with no accessor, as citys is one level up, so it is read directly and may be
             * null.
             */
            public List<RegionsBean> regions;

            public String getAddrCity() {
                return addrCity;
            }

            public void setAddrCity(String addrCity) {
                this.addrCity = addrCity;
            }

            public String getAddrCityId() {
                return addrCityId;
            }

            public void setAddrCityId(String addrCityId) {
                this.addrCityId = addrCityId;
            }

            public class RegionsBean {
                private String addrRegionId;   //区id
                private String addrRegion;

                public String getAddrRegionId() {
                    return addrRegionId;
                }

                public void setAddrRegionId(String addrRegionId) {
                    this.addrRegionId = addrRegionId;
                }

                public String getAddrRegion() {
                    return addrRegion;
                }

                public void setAddrRegion(String addrRegion) {
                    this.addrRegion = addrRegion;
                }
            }
        }
    }
}
