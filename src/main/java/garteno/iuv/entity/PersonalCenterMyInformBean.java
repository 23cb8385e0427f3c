/*
 * Plain data holder for a content string and a market_name string; each has a getter and setter
 * that read or write the field directly, with no checks, and both read null until set.
 */
package garteno.iuv.entity;

public class PersonalCenterMyInformBean {

    protected String content;

    protected String market_name;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMarket_name() {
        return market_name;
    }

    public void setMarket_name(String market_name) {
        this.market_name = market_name;
    }
}
