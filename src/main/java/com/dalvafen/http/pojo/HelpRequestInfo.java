/*
 * Holds the description of one HTTP request as plain fields with getters and setters: a request
 * type, URL, upload flag, name and filename, plus nested objects for headers and required
 * parameters. The nesting runs from HelpRequestInfo to RequiredParamsEntity to RequestEntity.
 * RequestEntity carries a title, a template id, a list of name-value custom fields and a comment
 * with content and a list of upload strings. Apart from toString, no method does more than read or
 * write one field.
 */
package com.dalvafen.http.pojo;

import java.util.List;

public class HelpRequestInfo {

    /**
     * No constructor sets these, so headers and requiredParams stay null until their setters run.
     */
    private HeadersEntity headers;
    private RequiredParamsEntity requiredParams;
    private String type;
    private String url;
    /**
     * Reads false until setUpload is called.
     */
    private boolean upload;
    private String name;
    private String filename;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setHeaders(HeadersEntity headers) {
        this.headers = headers;
    }

    public void setRequiredParams(RequiredParamsEntity requiredParams) {
        this.requiredParams = requiredParams;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public HeadersEntity getHeaders() {
        return headers;
    }

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public RequiredParamsEntity getRequiredParams() {
        return requiredParams;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "HelpRequestInfo{" +
                "headers=" + headers +
                ", requiredParams=" + requiredParams +
                ", type='" + type + '\'' +
                ", url='" + url + '\'' +
                ", upload=" + upload +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * A non-static inner class, so creating one needs an enclosing HelpRequestInfo, as in
     * outer.new HeadersEntity(). The same holds for each nested entity below, each tied to an
     * instance of the class around it.
     */
    public class HeadersEntity {
        private String Authorization;

        public void setAuthorization(String Authorization) {
            this.Authorization = Authorization;
        }

        public String getAuthorization() {
            return Authorization;
        }
    }

    public class RequiredParamsEntity {
        private RequestEntity request;

        public void setRequest(RequestEntity request) {
            this.request = request;
        }

        public RequestEntity getRequest() {
            return request;
        }

        /**
         * Created from a RequiredParamsEntity instance; template_id is an int and reads 0 when
         * unset.
         */
        public class RequestEntity {
            private List<Custom_fieldsEntity> custom_fields;
            private CommentEntity comment;
            private int template_id;
            private String title;

            public void setCustom_fields(List<Custom_fieldsEntity> custom_fields) {
                this.custom_fields = custom_fields;
            }

            public void setComment(CommentEntity comment) {
                this.comment = comment;
            }

            public void setTemplate_id(int template_id) {
                this.template_id = template_id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<Custom_fieldsEntity> getCustom_fields() {
                return custom_fields;
            }

            public CommentEntity getComment() {
                return comment;
            }

            public int getTemplate_id() {
                return template_id;
            }

            public String getTitle() {
                return title;
            }

            public class CommentEntity {
                private List<String> uploads;
                private String content;

                public void setUploads(List<String> uploads) {
                    this.uploads = uploads;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public List<String> getUploads() {
                    return uploads;
                }

                public String getContent() {
                    return content;
                }
            }

            public class Custom_fieldsEntity {
                private String name;
                private String value;

                public void setName(String name) {
                    this.name = name;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public String getName() {
                    return name;
                }

                public String getValue() {
                    return value;
                }
            }
        }
    }
}
