/*
 * Immutable value record for one trace event: a description, a severity, a timestamp in
 * nanoseconds and a subchannel reference. equals, hashCode and toString all cover the same fields.
 * Each keeps a fixed null slot between the timestamp and the subchannel reference, which toString
 * labels channelRef, so the three stay consistent with one another.
 */
package unnamed;

import java.util.Arrays;

public final class ChannelTraceEvent {
    public final String description;
    public final EventSeverity severity;
    /**
     * Part of equality, so two events with the same text and severity but timestamps even one
     * nanosecond apart are unequal.
     */
    public final long timestampNanos;
    public final LoggableRef subchannelRef;

    public ChannelTraceEvent(String description, EventSeverity severity, long timestampNanos, SubchannelLoggable subchannelRef) {
        this.description = description;
        this.severity = severity;
        this.timestampNanos = timestampNanos;
        this.subchannelRef = subchannelRef;
    }

    public final boolean equals(Object other) {
        if (!(other instanceof ChannelTraceEvent)) {
            return false;
        }
        ChannelTraceEvent that = (ChannelTraceEvent) other;
        // The timestamp is compared with primitive ==, and the other fields go through
        // EqualityUtil.equal. The constant null comparison lines up with the null slot in
        // hashCode.
        return EqualityUtil.equal(this.description, that.description) && EqualityUtil.equal(this.severity, that.severity) && this.timestampNanos == that.timestampNanos && EqualityUtil.equal(null, null) && EqualityUtil.equal(this.subchannelRef, that.subchannelRef);
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.description, this.severity, this.timestampNanos, null, this.subchannelRef});
    }

    public final String toString() {
        FieldStringBuilder stringHelper = ObjectsHelper.stringHelper(this);
        stringHelper.add(this.description, "description");
        stringHelper.add(this.severity, "severity");
        stringHelper.addLong(this.timestampNanos, "timestampNanos");
        stringHelper.add(null, "channelRef");
        stringHelper.add(this.subchannelRef, "subchannelRef");
        return stringHelper.toString();
    }
}
