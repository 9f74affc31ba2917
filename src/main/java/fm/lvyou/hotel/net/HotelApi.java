/*
 * Offers one static method per server call: each builds an ApiRequest for its Endpoint, adds that
 * call's parameters and sends it with the inherited execute. Most calls hand back the raw reply
 * text for the caller to parse, while checkVersion, sendComment and sendFeedback parse it through
 * executeJson into the endpoint's response class. Failures surface as ServiceException.
 */
package fm.lvyou.hotel.net;

import cn.briletia.common.exception.ServiceException;
import cn.briletia.common.json.JSONBean;
import cn.briletia.common.json.JsonParser;
import cn.briletia.common.net.HttpUtil;
import cn.briletia.common.net.HttpUtils;

import fm.lvyou.hotel.json.JSimpleResponse;

public final class HotelApi extends HttpUtil {
    public static JSONBean checkVersion() throws ServiceException {
        return executeJson(new ApiRequest(Endpoint.CHECK_VERSION));
    }

    private static JSONBean executeJson(ApiRequest request) throws ServiceException {
        // The cast a caller applies must match the class registered on the endpoint; SEND_COMMENT
        // and FEEDBACK, for example, both map to JSimpleResponse.
        return JsonParser.parse(request.getEndpoint().getResponseClass(), execute(request));
    }

    public static JSimpleResponse sendComment(String comment, String nickname, String hotelId) throws ServiceException {
        ApiRequest apiRequest = new ApiRequest(Endpoint.SEND_COMMENT);
        // Both posting calls, this one and sendFeedback, call resetType before adding parameters;
        // the read calls keep the type the ApiRequest constructor set.
        apiRequest.resetType();
        // Only the comment text goes through HttpUtils.encode; the nickname and hotel id are added
        // as given.
        apiRequest.addParam("comments", HttpUtils.encode(comment));
        apiRequest.addParam("nick_name", nickname);
        apiRequest.addParam("hotel_id", hotelId);
        return (JSimpleResponse) executeJson(apiRequest);
    }

    public static String fetchPosts(int hotelId) throws ServiceException {
        ApiRequest apiRequest = new ApiRequest(Endpoint.POST_LIST);
        apiRequest.addParam("hotel_id", Integer.valueOf(hotelId));
        return execute(apiRequest);
    }

    /**
     * Same endpoint as fetchPosts, but selects by city and page instead of by hotel.
     */
    public static String fetchPostsByCity(int cityId, int pageId) throws ServiceException {
        ApiRequest apiRequest = new ApiRequest(Endpoint.POST_LIST);
        apiRequest.addParam("city_id", Integer.valueOf(cityId));
        apiRequest.addParam("page_id", Integer.valueOf(pageId));
        return execute(apiRequest);
    }

    public static String fetchUsers(int hotelId) throws ServiceException {
        ApiRequest apiRequest = new ApiRequest(Endpoint.USER_INFO);
        apiRequest.addParam("hotel_id", Integer.valueOf(hotelId));
        return execute(apiRequest);
    }

    /**
     * Same endpoint as fetchUsers, queried by city and page.
     */
    public static String getQmList(int cityId, int pageId) throws ServiceException {
        ApiRequest apiRequest = new ApiRequest(Endpoint.USER_INFO);
        apiRequest.addParam("city_id", Integer.valueOf(cityId));
        apiRequest.addParam("page_id", Integer.valueOf(pageId));
        return execute(apiRequest);
    }

    public static String getHotelList(int cityId, String proName) throws ServiceException {
        ApiRequest apiRequest = new ApiRequest(Endpoint.HOTEL_LIST);
        apiRequest.addParam("city_id", Integer.valueOf(cityId));
        apiRequest.addParam("pro_name", proName);
        return execute(apiRequest);
    }

    public static String getRoomList(int hotelId) throws ServiceException {
        ApiRequest apiRequest = new ApiRequest(Endpoint.ROOM_LIST);
        apiRequest.addParam("hotel_id", Integer.valueOf(hotelId));
        return execute(apiRequest);
    }

    public static String getComments(int hotelId) throws ServiceException {
        ApiRequest apiRequest = new ApiRequest(Endpoint.COMMENT_LIST);
        apiRequest.addParam("hotel_id", Integer.valueOf(hotelId));
        return execute(apiRequest);
    }

    public static String initialize(String macAddr) throws ServiceException {
        ApiRequest apiRequest = new ApiRequest(Endpoint.INITIALIZE);
        // A null address is added as given; InitializeTask passes null when no Wi-Fi MAC is
        // available.
        apiRequest.addParam("mac_addr", macAddr);
        return execute(apiRequest);
    }

    public static JSimpleResponse sendFeedback(String content) throws ServiceException {
        ApiRequest apiRequest = new ApiRequest(Endpoint.FEEDBACK);
        apiRequest.resetType();
        // The feedback text goes under the parameter name context.
        apiRequest.addParam("context", HttpUtils.encode(content));
        return (JSimpleResponse) executeJson(apiRequest);
    }
}
