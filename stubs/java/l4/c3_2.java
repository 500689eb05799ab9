// Stand-in for the ads SDK's reward item (ad services are not rebuilt here).
package l4;

public class c3_2 {
}
