package com.valnetec.cooking.models.recipe;

import android.os.Parcel;
import android.os.Parcelable;

import com.valnetec.cooking.models.reward.Comment;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a recipe's opinions (GET opinions/{id}): docs from offset, total count, and meta with
 * the recipe id and its average score.
 */
public class OpinionResponse implements Parcelable {
    private List<Comment> docs = new ArrayList<>();
    private int total;
    private int offset;
    private int limit;
    private Meta meta = new Meta();

    public List<Comment> getDocs() { return docs; }
    public int getTotal() { return total; }
    public int getOffset() { return offset; }
    public int getLimit() { return limit; }
    public Meta getMeta() { return meta; }

    public static class Meta {
        private String id;
        private float avgScore;

        public String getId() { return id; }
        public float getAvgScore() { return avgScore; }
    }

    public OpinionResponse() {}

    protected OpinionResponse(Parcel in) {
        docs = in.createTypedArrayList(Comment.CREATOR);
        total = in.readInt();
        offset = in.readInt();
        limit = in.readInt();
        meta.id = in.readString();
        meta.avgScore = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(docs);
        dest.writeInt(total);
        dest.writeInt(offset);
        dest.writeInt(limit);
        dest.writeString(meta.id);
        dest.writeFloat(meta.avgScore);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<OpinionResponse> CREATOR = new Creator<OpinionResponse>() {
        @Override
        public OpinionResponse createFromParcel(Parcel in) { return new OpinionResponse(in); }

        @Override
        public OpinionResponse[] newArray(int size) { return new OpinionResponse[size]; }
    };
}
