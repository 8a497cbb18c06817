/*
 * Supplies a factory that builds a RoundRobinLoadBalancer for the policy name round_robin. It
 * always reports itself available, and gRPC uses the priority returned by getPriority to choose
 * among providers registered under the same name.
 */
package app.roundrobin;

import io.grpc.LoadBalancer;
import io.grpc.LoadBalancerProvider;
import io.grpc.NameResolver;

import java.util.Map;

/** Provides the {@code round_robin} load-balancing policy. */
public final class RoundRobinProvider extends LoadBalancerProvider {
    public static final int DEFAULT_PRIORITY = 0;

    @Override
    public LoadBalancer newLoadBalancer(LoadBalancer.Helper helper) {
        return new RoundRobinLoadBalancer(helper);
    }

    @Override
    public String getPolicyName() {
        return "round_robin";
    }

    @Override
    public int getPriority() {
        return 5;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public NameResolver.ConfigOrError parseLoadBalancingPolicyConfig(Map<String, ?> rawConfig) {
        // rawConfig is ignored, so every service config yields the same fixed String as the parsed
        // config.
        return NameResolver.ConfigOrError.fromConfig("no service config");
    }
}
