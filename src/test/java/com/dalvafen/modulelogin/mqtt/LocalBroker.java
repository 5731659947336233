package com.dalvafen.modulelogin.mqtt;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

/**
 * An MQTT broker (Moquette) on 127.0.0.1 for the tests, reached over its websocket port only; the
 * setting mqtt.host points MqttHelper at it while it runs.
 */
public final class LocalBroker {
    private final Server server = new Server();
    /**
     * The broker's subscribe callback fills this set and test threads read it, hence a concurrent
     * set. Repeated filters collapse into one entry.
     */
    private final Set<String> subscribed = ConcurrentHashMap.newKeySet();

    public static LocalBroker start() throws IOException {
        int port;
        // Binding port 0 lets the system pick a free port, which is read and released so the
        // broker can bind it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        // The plain TCP listener is turned off, persistence is off so nothing outlives the run,
        // and anonymous clients are accepted.
        config.setProperty("port", "disabled");
        config.setProperty("websocket_port", String.valueOf(port));
        config.setProperty("persistence_enabled", "false");
        config.setProperty("allow_anonymous", "true");
        LocalBroker broker = new LocalBroker();
        broker.server.startServer(new MemoryConfig(config));
        broker.server.addInterceptHandler(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "subscriptions";
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }

            @Override
            public void onSubscribe(InterceptSubscribeMessage message) {
                // Topic filters are stored as given, so isSubscribed matches only the exact filter
                // string, wildcards included.
                broker.subscribed.add(message.getTopicFilter());
            }
        });
        System.setProperty("mqtt.host", "ws://127.0.0.1:" + port + "/mqtt");
        return broker;
    }

    public boolean isSubscribed(String topic) {
        return subscribed.contains(topic);
    }

    /** Sends a message to the topic's subscribers as the push server would. */
    public void publish(String topic, String payload) {
        // The message goes out at QoS 1 and not retained, so only clients already subscribed
        // receive it. The payload is UTF-8 bytes copied into a Netty buffer, and push-server is
        // the client id passed with it.
        server.internalPublish(MqttMessageBuilders.publish().topicName(topic).qos(MqttQoS.AT_LEAST_ONCE).retained(false)
                .payload(Unpooled.copiedBuffer(payload.getBytes(StandardCharsets.UTF_8))).build(), "push-server");
    }

    public void stop() {
        server.stopServer();
        System.clearProperty("mqtt.host");
    }
}
