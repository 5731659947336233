/*
 * Part of the stand-in for the app's vendor servers: help and feedback. Serves the help/feedback
 * pages the app opens, keeps the feedback items (text and uploaded pictures) users send through
 * the page's request bridge (text items name the uploaded pictures they carry), lists a user's
 * feedback (not the pictures) and tells whether replies are waiting. The help API answers as the
 * app's answer classes read them: error (0 or why not, with error_description) and data.
 */
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class FeedbackArea extends StubServer.Area {

    FeedbackArea(StubServer server) {
        super(server);
    }

    @Override
    StubServer.Answer handle(StubServer.Call call) {
        switch (call.path) {
            case "/help/feedback.html":
            case "/help/feedback_v2.html":
                return page(call);
            case "/help/api/feedback":
                return submit(call);
            case "/help/api/list":
                return list(call);
            case "/NewAppApi/CustomerFeedback/getCustomerFeedbackReplyStatus": {
                ServerState.User u = user(call);
                if (u == null) {
                    return tokenError(call);
                }
                int replies = 0;
                for (Map<String, Object> item : state.getFeedback()) {
                    if (u.name.equals(item.get("user")) && item.get("reply") != null) {
                        replies++;
                    }
                }
                return StubServer.Answer.json(StubServer.ack("200", "success", StubServer.obj("status", replies > 0 ? 1 : 0, "count", replies)));
            }
            default:
                break;
        }
        if (call.path.startsWith("/help/api/upload")) {
            return upload(call);
        }
        return null;
    }

    private StubServer.Answer page(StubServer.Call call) {
        String token = call.param("access_token", "");
        String api = server.getBaseUrl() + "/help/api/";
        // the app answers each request by calling getRequest(Base64 of the answer's JSON); the
        // pictures' uploads answer with their addresses, which the text then names
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Help and feedback</title></head><body>"
                + "<h3>Help and feedback</h3>"
                + "<textarea id=\"text\" rows=\"6\" cols=\"40\"></textarea><br>"
                + "<input id=\"contact\" placeholder=\"contact\"><br>"
                + "<input type=\"file\" accept=\"image/*\" multiple onchange=\"pick(this.files)\"><br>"
                + "<button onclick=\"send()\">Send</button>"
                + "<script>var auth={Authorization:'" + token + "'},uploads=[];"
                + "function bridge(){for(var k in window){if(window[k]&&window[k].sendRequest){return window[k];}}}"
                + "function pick(files){for(var i=0;i<files.length;i++){bridge().sendRequest(JSON.stringify({url:'" + api
                + "upload/',type:'post',upload:true,name:'pic',filename:files[i].name,headers:auth}));}}"
                + "function getRequest(b){var a=JSON.parse(atob(b));if(a.name=='pic'&&a.data){uploads.push(a.data.url);}}"
                + "function send(){bridge().sendRequest(JSON.stringify({url:'" + api + "feedback',type:'post',upload:false,"
                + "name:'feedback',headers:auth,requiredParams:{request:{title:'feedback',"
                + "comment:{content:document.getElementById('text').value,uploads:uploads},"
                + "custom_fields:[{name:'contact',value:document.getElementById('contact').value}]}}}));uploads=[];}"
                + "if(bridge()){bridge().available_quantity(3);}</script>"
                + "</body></html>";
        return StubServer.Answer.bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private ServerState.User authorized(StubServer.Call call) {
        String auth = call.header("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            auth = auth.substring(7);
        }
        ServerState.User u = state.userByToken(auth);
        return u != null ? u : user(call);
    }

    private StubServer.Answer submit(StubServer.Call call) {
        ServerState.User u = authorized(call);
        if (u == null) {
            return tokenError(call);
        }
        // the page's bridge posts {request: {title, comment: {content, uploads}, custom_fields}}
        Map<?, ?> request = StubServer.GSON.fromJson(call.param("request", "{}"), Map.class);
        Object comment = request == null ? null : request.get("comment");
        Map<?, ?> body = comment instanceof Map ? (Map<?, ?>) comment : new HashMap<>();
        String content = body.get("content") instanceof String ? (String) body.get("content") : "";
        if (content.trim().isEmpty()) {
            return StubServer.Answer.json(StubServer.error(400, "empty feedback"));
        }
        Object sent = body.get("uploads");
        List<Object> uploads = sent instanceof List ? new ArrayList<>((List<?>) sent) : new ArrayList<>();
        List<Object> pictures = new ArrayList<>();
        for (Map<String, Object> item : state.getFeedback()) {
            if (item.get("picture") != null && uploads.contains(server.getBaseUrl() + "/help/api/upload/" + item.get("id"))) {
                pictures.add(item.get("id"));
            }
        }
        long id = state.nextId();
        state.addFeedback(StubServer.obj("id", id, "user", u.name, "time", ServerState.now(), "content", content,
                "title", request.get("title"), "uploads", uploads, "pictures", pictures, "fields", request.get("custom_fields")));
        return StubServer.Answer.json(StubServer.obj("error", 0, "data", StubServer.obj("id", id)));
    }

    private StubServer.Answer upload(StubServer.Call call) {
        ServerState.User u = authorized(call);
        if (u == null) {
            return tokenError(call);
        }
        long id = state.nextId();
        state.addFeedback(StubServer.obj("id", id, "user", u.name, "time", ServerState.now(), "picture", call.path, "size", call.body.length));
        return StubServer.Answer.json(StubServer.obj("error", 0, "data", StubServer.obj("id", id, "url", server.getBaseUrl() + "/help/api/upload/" + id)));
    }

    private StubServer.Answer list(StubServer.Call call) {
        ServerState.User u = authorized(call);
        if (u == null) {
            return tokenError(call);
        }
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> item : state.getFeedback()) {
            if (u.name.equals(item.get("user")) && item.get("picture") == null) {
                mine.add(item);
            }
        }
        return StubServer.Answer.json(StubServer.obj("error", 0, "data", StubServer.obj("count", mine.size(), "list", mine)));
    }
}
