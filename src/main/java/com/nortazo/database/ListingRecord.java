/*
 * Plain holder for one listing: an id, title, summary, venue, organizer, link, status and a
 * ParseFile attachment, with a getter and setter for each.
 */
package com.nortazo.database;

import com.parse.ParseFile;

public class ListingRecord {
    /**
     * Defaults to 0 when never set.
     */
    private long id;
    private String title;
    private String summary;
    private String venue;
    private String organizer;
    private String url;
    private String status;
    private ParseFile attachment;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getOrganizer() {
        return organizer;
    }

    public void setOrganizer(String organizer) {
        this.organizer = organizer;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ParseFile getAttachment() {
        return attachment;
    }

    public void setAttachment(ParseFile attachment) {
        this.attachment = attachment;
    }

    /**
     * Joins the fields with spaces, url before organizer, printing null fields as "null" and
     * leaving out the attachment.
     */
    @Override
	public String toString() {
        return id+" "+title+ " " +summary +" "+venue+" "+ url+" "+organizer+" "+status+" ";
    }
}
