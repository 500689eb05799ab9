// Stand-in for the ads SDK's load error (ad services are not rebuilt here).
package e3;

public class l_2 {
}
