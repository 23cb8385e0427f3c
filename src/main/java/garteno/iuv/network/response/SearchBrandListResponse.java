/*
 * Holds one page of brand search results. The data field carries the page number and a list of
 * product entries with shop, price, comment, praise and collection fields.
 */
package garteno.iuv.network.response;

import garteno.iuv.network.IuwHttpResponse;

import java.util.ArrayList;

public class SearchBrandListResponse extends IuwHttpResponse{

    public SearchBrandListData data;
    public static class SearchBrandListData{

        /**
         * Returns currentpage minus one as text, so "3" gives "2". A null or non-numeric
         * currentpage makes Integer.parseInt throw NumberFormatException.
         */
        public String getCurrentpage(){
            return String.valueOf(Integer.parseInt(currentpage) - 1);
        }

        public String currentpage;
        public ArrayList<SearchBrandDto> info = new ArrayList<SearchBrandDto>();
    }
    public static class  SearchBrandDto{
        public String id;
        public String productName;
        public String shopsNo;
        public String shopsId;
        public String shopsName;
        public String description;
        public String customerPrice;
        public String productNo;
        public String commentNum;
        public String praiseNum;
        public String imgPath;
        public String collectionId;
        public String collectionNum;
        public String praiseId;
    }
}
