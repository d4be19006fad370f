/*
 * Represents one row of a sectioned list: a header row that carries a product property group, an
 * option row under that group, or a non-header row that holds a plain list of strings. The adapter
 * picks the row's view type from the header flag.
 */
package com.dravato.takeout.module.store.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

import java.util.List;

public class ProperEntity extends JSectionEntity {
        private boolean isHeader;
        private  GoodsModel.ProductProDetailRespDTOListBean header;
        private List<String> mList;
        private GoodsModel.ProductProDetailRespDTOListBean.ProductProSelecRespDTOListBean item;
        /**
         * Each constructor sets only its own payload and leaves the other two fields null, so
         * callers must use the getter that matches how the entry was built.
         */
        public ProperEntity(boolean isHeader, GoodsModel.ProductProDetailRespDTOListBean header){
            this.isHeader = isHeader;
            this.header=header;
        }
        public ProperEntity(boolean isHeader, GoodsModel.ProductProDetailRespDTOListBean.ProductProSelecRespDTOListBean item){
            this.isHeader = isHeader;
            this.item=item;
        }

        /**
         * A string-list entry is always a non-header row.
         */
        public ProperEntity(List<String> list) {
            this.isHeader = false;
            mList = list;
        }

        public  GoodsModel.ProductProDetailRespDTOListBean getHeader() {
            return header;
        }

        public List<String> getObject() {
            return mList;
        }
        public GoodsModel.ProductProDetailRespDTOListBean.ProductProSelecRespDTOListBean getItems() {
            return item;
        }
        @Override
        public boolean isHeader() {
            return isHeader;
        }
        @Override
        public int getItemType() {
            // Header rows map to HEADER_TYPE; option rows and string-list rows both map to
            // NORMAL_TYPE.
            if (isHeader()){
                return HEADER_TYPE;
            }else {
                return NORMAL_TYPE;
            }
        }
    }
