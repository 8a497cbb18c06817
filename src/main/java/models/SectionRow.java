package models;

import com.evberen.ott.widget.HeaderItemWithControls;
import com.evberen.ottsdk.model.Card;

import java.util.List;

/**
 * One row of a page: its pane type ("section", "content", ...), its header and its items (cards,
 * or purchase items on the payment screens). A row of kind 1 holds a native ad instead, in data.
 */
public class SectionRow {
    private String rowType = "section";
    private HeaderItemWithControls header;
    private List items;
    private int rowKind;
    private Object data;
    private boolean ad;
    private String layoutVariant;
    private boolean fullWidth;
    private int selectedIndex;
    private String title;
    private String message;
    private boolean selected;

    public SectionRow(String rowType, HeaderItemWithControls header, List items) {
        this.rowType = rowType;
        this.header = header;
        this.items = items;
    }

    public SectionRow(HeaderItemWithControls header, List items) {
        this.header = header;
        this.items = items;
    }

    public SectionRow(List items) {
        this.items = items;
    }

    /**
     * A payment section: the package's name and message, whether one of its packages is already
     * subscribed, and its purchase items.
     */
    public SectionRow(String title, String message, boolean selected, HeaderItemWithControls header, List items) {
        this.title = title;
        this.message = message;
        this.selected = selected;
        this.header = header;
        this.items = items;
    }

    /**
     * A row of the given kind (1: native ad) holding data.
     */
    public SectionRow(int rowKind, Object data) {
        this.rowKind = rowKind;
        this.data = data;
    }

    public String getRowType() {
        return rowType;
    }

    public HeaderItemWithControls getHeader() {
        return header;
    }

    public List getItems() {
        return items;
    }

    /**
     * The items of a card row.
     */
    @SuppressWarnings("unchecked")
    public List<Card> getCards() {
        return (List<Card>) items;
    }

    public int getRowKind() {
        return rowKind;
    }

    public Object getData() {
        return data;
    }

    /**
     * An ad row is shown only once it holds its ad.
     */
    public boolean isVisible() {
        return data != null;
    }

    public boolean isAd() {
        return ad;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }

    public String getLayoutVariant() {
        return layoutVariant;
    }

    public void setLayoutVariant(String layoutVariant) {
        this.layoutVariant = layoutVariant;
    }

    public boolean isFullWidth() {
        return fullWidth;
    }

    public void setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSelected() {
        return selected;
    }
}
