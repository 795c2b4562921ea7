// Stand-in for com.google.android.gms (Google Play services App Indexing): a user action on a thing.
package com.google.android.gms.appindexing;

public final class Action {
    public static final String TYPE_VIEW = "http://schema.org/ViewAction";
    public static final String STATUS_TYPE_COMPLETED = "http://schema.org/CompletedActionStatus";

    final String type;
    final Thing object;
    final String status;

    Action(String type, Thing object, String status) {
        this.type = type;
        this.object = object;
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Action)) return false;
        Action a = (Action) o;
        return type.equals(a.type) && String.valueOf(status).equals(String.valueOf(a.status))
                && (object == null ? a.object == null : a.object != null && String.valueOf(object.name).equals(String.valueOf(a.object.name))
                && String.valueOf(object.url).equals(String.valueOf(a.object.url)));
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    public static final class Builder {
        private final String type;
        private Thing object;
        private String status;

        public Builder(String actionType) {
            type = actionType;
        }

        public Builder setObject(Thing thing) {
            object = thing;
            return this;
        }

        public Builder setActionStatus(String actionStatus) {
            status = actionStatus;
            return this;
        }

        public Action build() {
            return new Action(type, object, status);
        }
    }
}
