package com.dravato.takeout.module.store.bean;

import java.util.List;

/**
 * A customer review of the store, and also the reply of the review summary calls: store score,
 * positive rate and reply rate (fractions as text) and the number of unread reviews. Scores are
 * text such as "5"; times are epoch milliseconds as text; anonymous is "10" for an anonymous
 * review.
 */
public class EvaluationBean {
    private String id;
    private String anonymous;
    private String head;
    private String nickName;
    private String content;
    private List<String> imageUrls;
    private String score;
    private String deliveryScore;
    private String createTime;
    private String replyTime;
    private List<Reply> replys;
    private String rate;
    private String replyRate;
    private String num;

    public String getId() {
        return id;
    }

    public String getAnonymous() {
        return anonymous;
    }

    public String getHead() {
        return head;
    }

    public String getNickName() {
        return nickName;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getScore() {
        return score;
    }

    public String getDeliveryScore() {
        return deliveryScore;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public List<Reply> getReplys() {
        return replys;
    }

    public void setReplys(List<Reply> replys) {
        this.replys = replys;
    }

    public String getRate() {
        return rate;
    }

    public String getReplyRate() {
        return replyRate;
    }

    public String getNum() {
        return num;
    }

    /**
     * A reply of the store to the review.
     */
    public static class Reply {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
