/*
 * Holds one vote record: kf5UserId, answerId, questionId, the question text and an int voteType,
 * plus a nullable row id _id. The vote's identity, as seen by equals and hashCode, is the user and
 * answer pair.
 */
package com.dalvafen.modulelist.cache.helpcenter.entity;

import java.util.Objects;

public class Kf5IMMessageAnswerVoteEntity {

    /**
     * Boxed Long, so it can be null, while the primitive ids below default to 0 when unset.
     */
    private Long _id;
    private long kf5UserId;
    private long answerId;
    private long questionId;
    private String questionMessage;
    private int voteType;

    public Kf5IMMessageAnswerVoteEntity() {
    }

    /**
     * Fills every field at once, and the id argument goes into _id. The no-arg constructor leaves
     * every primitive at 0 and _id null, for setter-based filling.
     */
    public Kf5IMMessageAnswerVoteEntity(Long id, long kf5UserId, long answerId, long questionId, String questionMessage, int voteType) {
        _id = id;
        this.kf5UserId = kf5UserId;
        this.answerId = answerId;
        this.questionId = questionId;
        this.questionMessage = questionMessage;
        this.voteType = voteType;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public long getKf5UserId() {
        return kf5UserId;
    }

    public void setKf5UserId(long kf5UserId) {
        this.kf5UserId = kf5UserId;
    }

    public long getAnswerId() {
        return answerId;
    }

    public void setAnswerId(long answerId) {
        this.answerId = answerId;
    }

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public String getQuestionMessage() {
        return questionMessage;
    }

    public void setQuestionMessage(String questionMessage) {
        this.questionMessage = questionMessage;
    }

    public int getVoteType() {
        return voteType;
    }

    public void setVoteType(int voteType) {
        this.voteType = voteType;
    }

    /**
     * Only kf5UserId and answerId count. Two votes by the same user on the same answer are equal
     * even when _id, voteType or the question differ, so a HashSet keeps just one of them.
     * hashCode hashes the same pair.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Kf5IMMessageAnswerVoteEntity that = (Kf5IMMessageAnswerVoteEntity) o;
        return kf5UserId == that.kf5UserId &&
                answerId == that.answerId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(kf5UserId, answerId);
    }

    /**
     * JSON-like text by concatenation: questionMessage is inserted without quotes, and no value is
     * escaped.
     */
    @Override
    public String toString() {
        return "{" +
                "\"_id\":" + _id +
                ",\"userId\":\"" + kf5UserId + '\"' +
                ",\"answerId\":" + answerId +
                ",\"questionId\":" + questionId +
                ",\"questionMessage\":" + questionMessage +
                ",\"voteType\":\"" + voteType + '\"' +
                '}';
    }

}
