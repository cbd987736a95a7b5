/*
 * Registers each request status name in the inherited enum converter with a consecutive long code,
 * from 0 for Success to 20 for RequestProhibitedByProxy. Converting between a status name and its
 * numeric code then uses this table.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

import app.bytes.util.Node2;

/**
 * Maps request status names to their numeric codes.
 */
final class ErrorCodes extends Node2.EnumConverter {
    ErrorCodes(Class t, Class u) {
        super(t, u);
        // Codes follow the listed order with no gaps, so inserting a name in the middle would
        // shift every later code.
        addValue("Success", 0L);
        addValue("NameResolutionFailure", 1L);
        addValue("ConnectFailure", 2L);
        addValue("ReceiveFailure", 3L);
        addValue("SendFailure", 4L);
        addValue("PipelineFailure", 5L);
        addValue("RequestCanceled", 6L);
        addValue("ProtocolError", 7L);
        addValue("ConnectionClosed", 8L);
        addValue("TrustFailure", 9L);
        addValue("SecureChannelFailure", 10L);
        addValue("ServerProtocolViolation", 11L);
        addValue("KeepAliveFailure", 12L);
        addValue("Pending", 13L);
        addValue("Timeout", 14L);
        addValue("ProxyNameResolutionFailure", 15L);
        addValue("UnknownError", 16L);
        addValue("MessageLengthLimitExceeded", 17L);
        addValue("CacheEntryNotFound", 18L);
        addValue("RequestProhibitedByCachePolicy", 19L);
        addValue("RequestProhibitedByProxy", 20L);
    }

}
