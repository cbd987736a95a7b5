/*
 * Talks to a subscription service over HTTP, turning its XML responses into subscription and
 * purchase objects and sending item updates as hand-built XML. The two GET methods follow one
 * flow: sign the URL, attach a nonce made of a timestamp and a new GUID, read the whole body,
 * reject any status other than 200 or 201, then require the nonce echoed in a header and a
 * signature header matching a keyed signature over the body bytes followed by the nonce parts.
 * Only after that check is the XML parsed. The PUT method signs its body instead of its URL. Every
 * call overwrites the shared request field before using it.
 */
package app.sdk.engine.runtime.purchase;

import app.util.hash.ValueConverter;
import app.bytes.util.ArrayAdapter2;
import app.bytes.util.DateTime2;
import app.bytes.util.Guid;
import app.sdk.engine.runtime.bytes.util.StringUtil;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie.Credentials;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie.HttpRequestFactory;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie.HttpResponse;
import app.file.stream.AsyncStream;
import app.file.stream.Charsets;
import app.file.stream.StreamWriter;
import app.sdk.engine.runtime.bytes.util.schema.DocumentContext;
import app.sdk.engine.runtime.bytes.util.schema.IdentityFormat;
import app.sdk.engine.runtime.bytes.util.schema.Node2;
import app.text.encoding.codecs.CodePageEncoding;
import app.text.encoding.codecs.StrBuilder;
import app.pdf.signature.util.CryptoUtils;

/**
 * Client for the subscription service API.
 */
public final class Branch {
    /**
     * Supplies the public and private keys used for signing, the environment, and the retry count
     * that picks the media type.
     */
    private ApiCredentials credentials;
    /**
     * Request built by the most recent public call; each call replaces it before setting the
     * method.
     */
    private Credentials request;

    public Branch(ApiCredentials credentials) {
        this.credentials = credentials;
    }

    /**
     * Copies fields by element name: Id goes to the product id, ProductId to the customer id, and
     * each child of ProductItemsList becomes one SubscriptionEntry filled from its own Id and Name
     * children. Children with other names leave the purchase unchanged.
     */
    private static Purchase parsePurchase(Node2 pricingPlanNode) {
        Purchase purchase = new Purchase();
        for (Node2 nodeDataNode : pricingPlanNode.getChildren()) {
            if ("Id".equals(nodeDataNode.getName())) {
                purchase.setProductId(IdentityFormat.parseId(nodeDataNode.getText()));
            } else if ("Name".equals(nodeDataNode.getName())) {
                String purchaseTitle = nodeDataNode.getText();
            } else if ("ProductId".equals(nodeDataNode.getName())) {
                purchase.setCustomerId(IdentityFormat.parseId(nodeDataNode.getText()));
            } else if ("ProductItemsList".equals(nodeDataNode.getName())) {
                for (Node2 productItemNode : nodeDataNode.getChildren()) {
                    SubscriptionEntry entry = new SubscriptionEntry();
                    // The entry joins the list before its fields are set; its later setter calls
                    // still show in the list because the list holds this same object.
                    purchase.getObject().add(entry);
                    for (Node2 dataNode : productItemNode.getChildren()) {
                        if ("Id".equals(dataNode.getName())) {
                            entry.setId(IdentityFormat.parseId(dataNode.getText()));
                        } else if ("Name".equals(dataNode.getName())) {
                            entry.setName(dataNode.getText());
                        }
                    }
                }
            }
        }
        return purchase;
    }

    /**
     * Success means exactly 200 or 201; any other code, such as 204 or 404, raises ApiException
     * with that code and the raw body text.
     */
    private static void checkResponse(HttpResponse response, String responseText) {
        if ((response.getCode() != 200) && (response.getCode() != 201)) {
            throw new ApiException(response.getCode(), responseText);
        }
    }

    // Appends the client key and a keyed signature of the resulting URL
    private String signUrl(String endPoint) {
        // Both keys must be non-empty, or the endpoint comes back unchanged with no clientkey or
        // signature.
        if (!StringUtil.isNullOrEmpty(this.credentials.getPublicKey()) && !StringUtil.isNullOrEmpty(this.credentials.getPrivateKey())) {
            final String appSigned = this.credentials.getPublicKey();
            final String signature = this.credentials.getPrivateKey();
            // The separator depends on an existing query: "/api" becomes "/api?clientkey=K", while
            // "/api?x=1" becomes "/api?x=1&clientkey=K".
            String signUri = StringUtil.concat(endPoint, StringUtil.formatString("{0}{1}={2}", ValueConverter.unwrap(StringUtil.indexOfChar(endPoint, '?') != -1 ? '&' : '?'), "clientkey", appSigned));
            // The signature is computed over the URL that already holds clientkey, so for
            // "/api?clientkey=K" the result is "/api?clientkey=K&signature=S"; any parameter added
            // after this lies outside the signed text.
            endPoint = StringUtil.concatStrings(signUri, StringUtil.formatString("&{0}={1}", "signature", CryptoUtils.encodeWithKey(signUri, signature)));
        }
        return endPoint;
    }

    /**
     * Computes the signature.
     *
     * @param text The text.
     * @return The signature, or an empty string when no keys are set.
     */
    private String computeSignature(byte[] text) {
        // Unlike signUrl, this works on raw bytes and returns base64 text; the GET methods compare
        // it with the response's signature header.
        if (!StringUtil.isNullOrEmpty(this.credentials.getPublicKey()) && !StringUtil.isNullOrEmpty(this.credentials.getPrivateKey())) {
            return CryptoUtils.encryptToBase64(text, this.credentials.getPrivateKey());
        } else {
            return "";
        }
    }

    /**
     * Creates the request.
     *
     * @param endPoint The end point.
     * @return The request.
     */
    private Credentials createRequest(String endPoint) {
        // Create and initialize the web request instance
        Credentials wr = (Credentials) HttpRequestFactory.createFromString(endPoint);
        wr.setTimeout(3600 * 1000);
        // A nonzero retry count selects JSON and zero selects XML; the same value is used for both
        // Content-Type and Accept.
        String mediaType = this.credentials.getRetryCount() != 0 ? "application/json" : "application/xml";
        wr.setContentType(mediaType);
        wr.setAccept(mediaType);
        wr.setUserAgent("Aspose.PDF for Android via Java");
        return wr;
    }

    /**
     * Sends each plan as a SubscriptionItem in one XML array via PUT. The URL is not signed here;
     * the body signature and clientkey are set as request parameters instead. The response is read
     * and disposed before its status is checked, and no nonce or signature is verified.
     */
    public final void updateSubscriptionItems(String endPoint, PlanResource subscription) {
        this.request = this.createRequest(endPoint);
        this.request.setMethod("PUT");
        StrBuilder text = new StrBuilder();
        text.appendString("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        text.appendString("<ArrayOfSubscriptionItem xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");
        // UpdateDescription, Name and UnitName are written only when non-null; the other elements
        // appear for every item, in the order the code appends them.
        for (SubscriptionPlan item : subscription) {
            text.appendString("<SubscriptionItem>");
            if (item.getDescription() != null) {
                text.appendString(StringUtil.concatStrings("<UpdateDescription>", item.getDescription(), "</UpdateDescription>"));
            }
            text.appendString(StringUtil.concatStrings("<IsQuantityAccumulated>", IdentityFormat.formatBoolean(item.isActive()), "</IsQuantityAccumulated>"));
            if (item.getTitle() != null) {
                text.appendString(StringUtil.concatStrings("<Name>", item.getTitle(), "</Name>"));
            }
            // ProductItemId is filled from getEndTime and SubscriptionId from getStartTime.
            text.appendString(StringUtil.concatStrings("<ProductItemId>", IdentityFormat.formatId(item.getEndTime()), "</ProductItemId>"));
            text.appendString(StringUtil.concatStrings("<Quantity>", IdentityFormat.formatInt(item.getQuantity().getValue()), "</Quantity>"));
            text.appendString(StringUtil.concatStrings("<SubscriptionId>", IdentityFormat.formatId(item.getStartTime()), "</SubscriptionId>"));
            if (item.getCode() != null) {
                text.appendString(StringUtil.concatStrings("<UnitName>", item.getCode(), "</UnitName>"));
            }
            text.appendString("<ChangesHistory />");
            text.appendString("</SubscriptionItem>");
        }
        text.appendString("</ArrayOfSubscriptionItem>");
        String requestString = text.toString();
        // Add the Signed Signature just before sending the request
        if (!StringUtil.isNullOrEmpty(this.credentials.getPublicKey()) && !StringUtil.isNullOrEmpty(this.credentials.getPrivateKey())) {
            // The signature covers the exact string written below, so the body must be complete
            // before this point and must not change afterwards.
            String signature = CryptoUtils.encodeWithKey(requestString, this.credentials.getPrivateKey());
            this.request.getParameters().set("signature", signature);
            this.request.getParameters().set("clientkey", this.credentials.getPublicKey());
        }
        // Write out the request bytes and fetch the response
        StreamWriter rs = new StreamWriter(this.request.getRequestStream());
        // The finally block disposes the writer even when writing or finishing throws.
        try {
            rs.writeString(requestString);
            rs.flush();
            rs.finish();
        } finally {
            rs.dispose();
        }
        HttpResponse response = (HttpResponse) this.request.getResponse();
        Charsets sr = new Charsets(response.getBodyStream());
        String responseText = null;
        try {
            responseText = sr.readToEnd();
        } finally {
            sr.dispose();
            response.dispose();
        }
        // The status is checked only after the body is read, so the exception for a failed call
        // carries the server's response text.
        checkResponse(response, responseText);
    }

    public final ApiEnvironment getEnvironment() {
        return this.credentials.getEnvironment();
    }

    /**
     * Fetches and verifies the subscription list. The finally block closes the response whether or
     * not checkResponse throws; headers are read afterwards from the same response object.
     */
    public final SubscriptionResource getSubscriptions(String endPoint) {
        this.request = this.createRequest(this.signUrl(endPoint));
        this.request.setMethod("GET");
        final Guid requestNonce = Guid.newGuid().produce();
        // The first part is the current time in MMddyyhhmm form (month, day, two-digit year,
        // 12-hour hour, minute), the second the GUID text; joined with a comma they form the nonce
        // the server must echo.
        final String[] requestNonceArray = new String[]{DateTime2.getInstance().create().format("MMddyyhhmm"), requestNonce.toString()};
        final String nonce = StringUtil.join(",", requestNonceArray);
        this.request.getParameters().add("nonce", nonce);
        String responseText = StringUtil.EMPTY;
        HttpResponse response = null;
        try {
            response = (HttpResponse) this.request.getResponse();
            AsyncStream responseStream = response.getBodyStream();
            Charsets sr = new Charsets(responseStream);
            responseText = sr.readToEnd();
            sr.close();
            responseStream.closeStream();
            checkResponse(response, responseText);
        } finally {
            if (response != null) {
                response.close();
            }
        }
        // A missing nonce header or one that differs from the sent value fails with 401 "not
        // allowed".
        String responseNonce = response.getHeader("nonce");
        if (responseNonce == null || !StringUtil.sameValue(responseNonce, nonce)) {
            throw new ApiException(401, "not allowed");
        }
        String responseSignature = response.getHeader("signature");
        if (responseSignature == null) {
            throw new ApiException(401, "not allowed");
        }
        // The body is encoded as ASCII here, while getPurchases encodes it with the UTF-8-with-BOM
        // encoding; the server's signature must match the bytes this method produces.
        byte[] text = CodePageEncoding.getAscii().encode2(responseText);
        if (text == null) {
            throw new ApiException(401, "not allowed");
        }
        // Combine the response bytes with the nonce parts before checking the signature
        for (int i = 0; i < requestNonceArray.length; i++) {
            String nonceData = requestNonceArray[i];
            if (!StringUtil.isNullOrEmpty(nonceData)) {
                byte[] dataBytes = CodePageEncoding.getUtf8WithBom().encode2(nonceData);
                // Each pass allocates a new array sized old plus part, e.g. a 100-byte body and a
                // 10-byte first part give a 110-byte array; empty parts are skipped.
                byte[] target = new byte[text.length + dataBytes.length];
                ArrayAdapter2.copyAll(ArrayAdapter2.wrap(text), ArrayAdapter2.wrap(target), text.length);
                ArrayAdapter2.copyAll(ArrayAdapter2.wrap(dataBytes), ArrayAdapter2.wrap(target), dataBytes.length);
                text = target;
            }
        }
        // The header must match the computed signature exactly, or the call fails with 401.
        String signature = this.computeSignature(text);
        if (!StringUtil.sameValue(signature, responseSignature)) {
            throw new ApiException(401, "not allowed");
        }
        // Parsing starts only after nonce and signature have both passed.
        DocumentContext xmlContext = new DocumentContext();
        xmlContext.parseString(responseText);
        Node2 responseNode = xmlContext.getDocumentElement();
        SubscriptionResource resource = new SubscriptionResource();
        if (responseNode != null) {
            // Each child of the root becomes one Subscription; each child of
            // SubscriptionPricingPlans adds a PurchaseDetails whose purchase is parsed from
            // ProductPricingPlan, while Id and FilteredStatus set the subscription's id and name.
            for (Node2 statusNode : responseNode.getChildren()) {
                Subscription status = new Subscription();
                for (Node2 node : statusNode.getChildren()) {
                    if ("SubscriptionPricingPlans".equals(node.getName())) {
                        for (Node2 planNode : node.getChildren()) {
                            PurchaseDetails planDetails = new PurchaseDetails();
                            status.getDetails().add(planDetails);
                            for (Node2 planDetailsNode : planNode.getChildren()) {
                                if ("Id".equals(planDetailsNode.getName())) {
                                    IdentityFormat.parseId(planDetailsNode.getText());
                                } else if ("ProductPricingPlan".equals(planDetailsNode.getName())) {
                                    Purchase purchase = parsePurchase(planDetailsNode);
                                    planDetails.setPurchase(purchase);
                                }
                            }
                        }
                    } else if ("Id".equals(node.getName())) {
                        status.setId(IdentityFormat.parseId(node.getText()));
                    } else if ("FilteredStatus".equals(node.getName())) {
                        status.setName(node.getText());
                    }
                }
                // A subscription is added even when none of its known elements appear, leaving its
                // fields unset.
                resource.add(status);
            }
        }
        // With no document element, the result is an empty resource rather than null.
        return resource;
    }

    /**
     * Fetches the available purchases through the same sign, nonce and signature flow as
     * getSubscriptions, but the response is closed only at the end of the method.
     */
    public final PurchaseHolder getPurchases(String endPoint) {
        this.request = this.createRequest(this.signUrl(endPoint));
        this.request.setMethod("GET");
        final Guid requestNonce = Guid.newGuid().produce();
        final String[] requestNonceArray = new String[]{DateTime2.getInstance().create().format("MMddyyhhmm"), requestNonce.toString()};
        final String nonce = StringUtil.join(",", requestNonceArray);
        this.request.getParameters().add("nonce", nonce);
        String responseText = StringUtil.EMPTY;
        PurchaseHolder availableItems = null;
        HttpResponse response = (HttpResponse) this.request.getResponse();
        AsyncStream responseStream = response.getBodyStream();
        Charsets sr = new Charsets(responseStream);
        responseText = sr.readToEnd();
        sr.close();
        responseStream.closeStream();
        checkResponse(response, responseText);
        String responseNonce = response.getHeader("nonce");
        if (responseNonce == null || !StringUtil.sameValue(responseNonce, nonce)) {
            throw new ApiException(401, "not allowed");
        }
        String responseSignature = response.getHeader("signature");
        if (responseSignature == null) {
            throw new ApiException(401, "not allowed");
        }
        // The body is encoded with the UTF-8-with-BOM encoding, the same one used for the nonce
        // parts below.
        byte[] text = CodePageEncoding.getUtf8WithBom().encode2(responseText);
        if (text == null) {
            throw new ApiException(401, "not allowed");
        }
        // Combine the response bytes with the nonce parts before checking the signature
        for (int i = 0; i < requestNonceArray.length; i++) {
            String nonceData = requestNonceArray[i];
            if (!StringUtil.isNullOrEmpty(nonceData)) {
                byte[] dataBytes = CodePageEncoding.getUtf8WithBom().encode2(nonceData);
                byte[] target = new byte[text.length + dataBytes.length];
                ArrayAdapter2.copyAll(ArrayAdapter2.wrap(text), ArrayAdapter2.wrap(target), text.length);
                ArrayAdapter2.copyAll(ArrayAdapter2.wrap(dataBytes), ArrayAdapter2.wrap(target), dataBytes.length);
                text = target;
            }
        }
        String signature = this.computeSignature(text);
        if (!StringUtil.sameValue(signature, responseSignature)) {
            throw new ApiException(401, "not allowed");
        }
        DocumentContext xmlContext = new DocumentContext();
        xmlContext.parseString(responseText);
        Node2 responseNode = xmlContext.getDocumentElement();
        // availableItems stays null when the document has no root element, so callers must handle
        // a null result.
        if (responseNode != null) {
            availableItems = new PurchaseHolder();
            for (Node2 node : responseNode.getChildren()) {
                if ("Id".equals(node.getName())) {
                    IdentityFormat.parseId(node.getText());
                } else if ("Name".equals(node.getName())) {
                    String name = node.getText();
                } else if ("PricingPlans".equals(node.getName())) {
                    // Each child of PricingPlans is parsed into one Purchase and added in document
                    // order.
                    for (Node2 itemNode : node.getChildren()) {
                        Purchase purchase = parsePurchase(itemNode);
                        availableItems.getPurchases().add(purchase);
                    }
                }
            }
        }
        response.close();
        return availableItems;
    }
}
