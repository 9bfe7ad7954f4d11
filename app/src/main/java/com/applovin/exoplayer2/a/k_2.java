package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ab_2;

import w5.e_2;

public final class k_2 implements com.applovin.exoplayer2.l.p_2.a_2, y5.b_2.a_2 {
    public final Object c;
    public final Object d;
    public final int e;

    public k_2(b_2.a_2 owner, ab_2 item, int index) {
        this.c = owner;
        this.d = item;
        this.e = index;
    }

    public k_2(e_2 owner, p5.l_2 item, int index) {
        this.c = owner;
        this.d = item;
        this.e = index;
    }

    @Override // y5.b_2.a_2
    public Object execute() {
        e_2 owner = (e_2) this.c;
        p5.l_2 item = (p5.l_2) this.d;
        int index = this.e;
        // The index is passed one higher, e.g. 0 becomes 1.
        owner.d.a(item, index + 1);
        return null;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public void invoke(Object obj) {
        // Forwards owner, item, index and the callback argument unchanged to e0.
        a_2.e0((b_2.a_2) this.c, (ab_2) this.d, this.e, (b_2) obj);
    }
}
